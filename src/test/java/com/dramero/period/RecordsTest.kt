/*
 * Tests the records tab and RecordDetailActivity. Records and details are written with io, the tab
 * is selected, and rows are read as text lists once all of them are bound. Row 0 is a summary of
 * the count and the average days. After it comes either an empty-state row or one row per record,
 * newest first.
 */
package com.dramero.period

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.record.activity.RecordDetailActivity
import com.dramero.period.ui.record.fragment.RecordFragment
import com.google.android.material.tabs.TabLayout
import com.yuzuauntiefy.mensessay.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.DysmenorrheaLevel
import unnamed.FlowLevel
import unnamed.PeriodChangedEvent
import unnamed.PeriodDetailBean
import unnamed.PeriodRecordBean

/**
 * The tall screen lets RecyclerView bind every row at once; findViewHolderForAdapterPosition
 * returns null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class RecordsTest {
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun close() {
        main.destroy()
    }

    /**
     * A closed record from start to end, with the expected end 4 days after the start, as a 5-day
     * period gives.
     */
    private fun record(start: Int, end: Int) = PeriodRecordBean(startTime = ms(start), endTime = ms(end), expectedEndTime = ms(start + 4))

    /** Opens the records tab and returns the texts of its rows once [rows] are shown. */
    private fun recordsTab(rows: Int): List<List<String>> {
        // Tab 1 is the records tab.
        main.get().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val list = main.page<RecordFragment>().mDataBinding.recyclerView
        // Waits for both the row count and a bound holder for each row.
        await { list.adapter!!.itemCount == rows && (0 until rows).all { list.findViewHolderForAdapterPosition(it) != null } }
        return (0 until rows).map { TestSupport.texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    @Test
    fun listShowsSummaryRecordsAndEmptyRow() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val empty = recordsTab(2)
        // No records: count 0, average ?, and an empty row whose start button moves the pager to
        // page 0.
        assertEquals(listOf(listOf("记录次数", "0", "平均天数", "?"), listOf("还没有经期记录", "开始记录")), empty)
        val list = main.page<RecordFragment>().mDataBinding.recyclerView
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_start_record).performClick()
        assertEquals(0, main.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_fragments).currentItem)
        io {
            it.recordDao().insert(record(-40, -35)); it.recordDao().insert(record(-12, -9))
            it.recordDao().insert(PeriodRecordBean(startTime = ms(-2), expectedEndTime = ms(2)))
        }
        // Posting the event makes the tab reload from the database.
        EventBus.getDefault().post(PeriodChangedEvent())
        val rows = recordsTab(4)
        // The average counts the open record through its expected end: (5 + 4 + 6) / 3 = 5.
        assertEquals(listOf("记录次数", "3", "平均天数", "5"), rows[0])
        // Each row holds the month heading, the start date, the length counting both ends, the end
        // date, and the days since the end; -12 to -9 is 4 days, ended 9 days ago.
        fun row(start: Int, end: Int, days: Int, ago: Int = -end) = listOf(
            day(start).toString("yyyy年M月"), "开始", day(start).toString("yyyy.MM.dd"), "${days}天",
            "结束", day(end).toString("yyyy.MM.dd"), "${ago}天"
        )
        // The open record shows its expected end, day 2, as its end, with 5 days and 0 days ago.
        assertEquals(listOf(row(-2, 2, 5, 0), row(-12, -9, 4), row(-40, -35, 6)), rows.drop(1))
    }

    @Test
    fun recordOpensItsDaysInDetail() {
        io {
            it.recordDao().insert(record(-12, -9))
            // One detail, on day -11, the record's second day.
            it.detailDao().insert(PeriodDetailBean(flow = FlowLevel.FLOW3, dysmenorrhea = DysmenorrheaLevel.DYSMENORRHEA2,
                moodResourceIndex = 1, weight = 50.5f, temperature = 36.6f, createTimestamp = day(-11).toDate()))
        }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        recordsTab(2)
        main.page<RecordFragment>().mDataBinding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        // The row passes the record as the parcelable DATA extra.
        assertEquals(ms(-12), intent.getParcelableExtra<PeriodRecordBean>("DATA")!!.startTime)
        val detail = Robolectric.buildActivity(RecordDetailActivity::class.java, intent).setup()
        // destroy runs in finally, so the detail activity is closed even when an assertion fails.
        try {
            val a = detail.get()
            assertEquals("${day(-12).toString("yyyy年M月")}经期记录", a.findViewById<TextView>(R.id.tv_title).text.toString())
            val list = a.findViewById<RecyclerView>(R.id.recycler_view)
            // One row per day from -12 to -9.
            await { list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(3) != null }
            for (i in 0..3) {
                val v = list.findViewHolderForAdapterPosition(i)!!.itemView
                // Only row 1 has stored values; the other rows show the empty text for each field
                // and for the mood.
                val values = if (i == 1) listOf("中等", "轻微", "50.5", "36.6") else List(4) { "无记录" }
                val mood = if (i == 1) emptyList() else listOf("无记录")
                assertEquals(listOf(day(-12 + i).toString("MM月dd日"), "经期第${i + 1}天", "心情") + mood +
                    listOf("流量", values[0], "痛经", values[1], "体重（kg）", values[2], "体温（℃）", values[3]), TestSupport.texts(v))
                val icon = v.findViewById<ImageView>(R.id.iv_mood)
                assertEquals(if (i == 1) View.VISIBLE else View.GONE, icon.visibility)
                // moodResourceIndex 1 is shown as ic_home_mood_2.
                if (i == 1) assertEquals(R.drawable.ic_home_mood_2, shadowOf(icon.drawable).createdFromResId)
            }
        } finally {
            detail.destroy()
        }
    }
}
