package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the records list: 1 record (bean), 2 empty, 3 summary (amount, average), 0 ad. */
class RecordItem(
    override val itemType: Int,
    val bean: PeriodRecordBean? = null,
    val amount: Int = 0,
    val average: Int? = null
) : MultiItemEntity

/** A row of a record's detail: 1 one day (detail), 0 ad. */
class DetailItem(override val itemType: Int, val detail: PeriodDetailBean? = null) : MultiItemEntity

interface RecordActionListener {
    fun onItemClick(bean: PeriodRecordBean)
    fun onStartRecord()
}
