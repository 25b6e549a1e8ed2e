package com.dramero.period.ui.record.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.dramero.period.db.daobase.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import unnamed.DetailItem
import unnamed.PeriodDetailBean
import unnamed.PeriodRecordBean

class RecordDetailViewModel : BaseViewModel<BaseRepository>() {

    /**
     * One row per day of the record, from its start to its end (or expected end): the detail stored
     * that day or an empty one, with extra = the day's number from 1.
     */
    fun getPeriodDetail(bean: PeriodRecordBean, block: (List<DetailItem>) -> Unit) {
        viewModelScope.launch {
            val items = withContext(Dispatchers.IO) {
                val start = LocalDate(bean.startTime)
                (0 until bean.startDays).map { i ->
                    val day = start.plusDays(i).toDate()
                    val detail = AppDatabase.instance.detailDao().byDate(day).firstOrNull()
                        ?: PeriodDetailBean(createTimestamp = day)
                    detail.extra = i + 1
                    DetailItem(1, detail)
                }
            }
            block(items)
        }
    }
}
