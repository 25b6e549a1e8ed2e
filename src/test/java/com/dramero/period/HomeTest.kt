/*
 * Drives the home screen of MainActivity under Robolectric. Tests seed the Room database through
 * io, build the activity, wait for HomeFragment with page and await, then click views and compare
 * texts, colours, started intents and stored rows. The top-level helpers are shared with the other
 * tests in this package. Every date is an offset from today, so the tests hold on any run date.
 * await moves TestSupport's clock between checks, so delayed work and database calls on other
 * threads can finish before the next assertion.
 */
package com.dramero.period

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dramero.period.databinding.FragmentHomeBinding
import com.dramero.period.db.daobase.AppDatabase
import com.dramero.period.ui.home.activity.PeriodSettingActivity
import com.dramero.period.ui.home.fragment.HomeFragment
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.record.fragment.RecordFragment
import com.yuzuauntiefy.mensessay.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.Days
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import unnamed.SettingPeriodEvent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.PeriodBean

/**
 * Today plus offset days; negative offsets are past days.
 */
internal fun day(offset: Int): LocalDate = LocalDate.now().plusDays(offset)
/**
 * Epoch millis of local midnight on that day, e.g. ms(-2) is midnight two days ago; stored start,
 * end and setting times are compared against these values.
 */
internal fun ms(offset: Int) = day(offset).toDate().time
/**
 * Blocks the caller until the block has run against AppDatabase.instance on the IO dispatcher, so
 * the next assertion sees the finished read or write.
 */
internal fun <T> io(block: (AppDatabase) -> T): T = runBlocking(Dispatchers.IO) { block(AppDatabase.instance) }
/**
 * A 5-day period in a 28-day cycle whose last period began last days from today; settings(-2)
 * means it began two days ago, so today is its third day.
 */
internal fun settings(last: Int) = PeriodBean(periodLength = 5, cycleLength = 28, lastPeriodTime = ms(last))

/** Runs the main looper with its clock moving until [done] holds. */
internal fun await(done: () -> Boolean) {
    // Up to 300 rounds of 50 ms of looper time, about 15 s in all, with a 10 ms real sleep each so
    // work on other threads can progress; returns as soon as done holds.
    repeat(300) { TestSupport.advance(50); if (done()) return; Thread.sleep(10) }
    // After the last round one more check throws IllegalStateException with this message if the
    // condition still fails.
    check(done()) { "condition not met" }
}

/**
 * Waits until the activity's fragment manager holds an F, then returns it; single throws if there
 * is more than one.
 */
internal inline fun <reified F : Fragment> ActivityController<MainActivity>.page(): F {
    await { get().supportFragmentManager.fragments.any { it is F } }
    return get().supportFragmentManager.fragments.filterIsInstance<F>().single()
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Set by home and destroyed after each test; close reads it unconditionally, so every test
     * must set it.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Colour expected on period days: the text colour of predicted days, and the fill of a day
     * once a period is started there.
     */
    private val pink = Color.parseColor("#FFFB1A64")

    @After
    fun close() {
        main.destroy()
    }

    /**
     * Seeds the settings before the activity is built, so the fragment loads them on start. With
     * seeded settings it also waits until the view model has a status, so callers can read the tip
     * and calendar at once.
     */
    private fun home(stored: PeriodBean? = null): FragmentHomeBinding {
        stored?.let { io { db -> db.periodDao().insert(it) } }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.page<HomeFragment>()
        await { home.isResumed && (stored == null || home.mViewModel.statusLiveData.value != null) }
        return home.mDataBinding
    }

    /** The calendar cell of [d], paging the shown month with l/m as a user would. */
    private fun cell(b: FragmentHomeBinding, d: LocalDate): TextView {
        while (true) {
            // Reads the shown month from the header labels, dropping the 月 suffix from the month
            // text, to get the first day of that month.
            val first = LocalDate(b.tvYear.text.toString().toInt(), b.tvMonth.text.toString().removeSuffix("月").toInt(), 1)
            if (first == d.withDayOfMonth(1)) {
                // Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday, so % 7 steps back to
                // the Sunday that starts the grid. If the first is a Wednesday (3) and d is the
                // 10th, i is 3 + 9 = 12, which is row 1, column 5.
                val i = Days.daysBetween(first.minusDays(first.dayOfWeek % 7), d).days
                // The calendar holds one ViewGroup per week row, with one TextView per day.
                return (b.calendar.getChildAt(i / 7) as ViewGroup).getChildAt(i % 7) as TextView
            }
            (if (first.isAfter(d)) b.tvPrev else b.tvNext).performClick()
        }
    }

    /**
     * Solid fill colour of the cell's GradientDrawable background, or null when none is set; the
     * cast fails if the background is another drawable type.
     */
    private fun fill(v: View) = (v.background as GradientDrawable).color?.defaultColor

    private fun text(v: TextView) = v.text.toString()

    /**
     * Without settings every entry point is blocked. The setting screen checks its three fields in
     * order, and a saved setting is stored, shown on home and offered again for editing.
     */
    @Test
    fun settingsAreCheckedStoredAndShownAgain() {
        val b = home()
        // While no settings exist, each of these must refuse with the set-period-habits-first
        // toast; the toast record is reset first so each check sees only its own click's toast.
        for (v in listOf(b.tvPeriodButton, b.tvFlow, b.tvDysmenorrhea, b.tvWeight, b.tvTemperature, b.llMood.getChildAt(0))) {
            ShadowToast.reset()
            v.performClick()
            assertEquals("请先设置经期习惯", toast())
        }
        b.tvSetPeriod.performClick()
        // Robolectric records the intent instead of starting the screen, so the setting activity
        // is built by hand from it.
        val request = shadowOf(main.get()).nextStartedActivityForResult
        val set = Robolectric.buildActivity(PeriodSettingActivity::class.java, request.intent).setup().get()
        val fields = listOf(R.id.et_duration, R.id.et_interval, R.id.tv_select_time).map { set.findViewById<TextView>(it) }
        // Each case fills the fields left to right from its slash-separated parts, and fields it
        // does not reach keep their earlier values, so the cases must run in this order. An empty
        // value and 2 fail the 3–7 day duration check, a missing or 41-day interval fails the
        // 20–40 check, and 5/28 leaves only the date unset.
        for ((input, message) in listOf(
            "" to "经期持续时间为3-7天，请填写正确时间", "2/28" to "经期持续时间为3-7天，请填写正确时间",
            "5/" to "经期间隔周期为20-40天，请填写正确时间", "5/41" to "经期间隔周期为20-40天，请填写正确时间",
            "5/28" to "请选择上次经期时间"
        )) {
            input.split("/").forEachIndexed { i, s -> fields[i].text = s }
            set.findViewById<View>(R.id.tv_save).performClick()
            assertEquals(message, toast())
        }
        // Opens the date picker, sets it to two days ago and confirms; DatePicker months are
        // zero-based, hence the -1, and the label then shows the ISO date.
        fields[2].performClick()
        val last = day(-2)
        (set.findViewById<ViewGroup>(R.id.timepicker).getChildAt(0) as DatePicker).updateDate(last.year, last.monthOfYear - 1, last.dayOfMonth)
        set.findViewById<View>(R.id.tv_complete).performClick()
        assertEquals(last.toString(), text(fields[2]))
        set.findViewById<View>(R.id.tv_save).performClick()
        await { toast() == "保存成功" }
        // single also proves the save wrote exactly one row; the stored start equals the midnight
        // millis of the chosen day.
        val row = io { it.periodDao().query() }.single()
        assertEquals(listOf(5L, 28L, ms(-2)), listOf(row.periodLength.toLong(), row.cycleLength.toLong(), row.lastPeriodTime))
        assertEquals(Activity.RESULT_OK, shadowOf(set).resultCode)
        assertTrue(set.isFinishing)
        // The result is handed back by hand, because Robolectric does not deliver it; home then
        // swaps the set button for the calendar and the detail area.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, null)
        await { b.calendar.visibility == View.VISIBLE && b.tvSetPeriod.visibility == View.GONE && b.llDetail.visibility == View.VISIBLE }
        b.tvSetting.performClick()
        // The second opening must show the stored values, and its picker must start on the stored
        // date.
        val again = Robolectric.buildActivity(PeriodSettingActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup().get()
        val shown = listOf(R.id.et_duration, R.id.et_interval, R.id.tv_select_time).map { again.findViewById<TextView>(it) }
        assertEquals(listOf("5", "28", last.toString()), shown.map { text(it) })
        shown[0].text = "4"; shown[1].text = "25"
        shown[2].performClick()
        val picker = again.findViewById<ViewGroup>(R.id.timepicker).getChildAt(0) as DatePicker
        assertEquals(last, LocalDate(picker.year, picker.month + 1, picker.dayOfMonth))
        again.findViewById<View>(R.id.tv_save).performClick()
        await { toast() == "保存成功" }
        // Still a single row, so editing updates the stored settings rather than adding another.
        val edited = io { it.periodDao().query() }.single()
        assertEquals(listOf(4L, 25L, ms(-2)), listOf(edited.periodLength.toLong(), edited.cycleLength.toLong(), edited.lastPeriodTime))
        // Posting the event with false must start another activity for result whose SHOW_REWARD
        // extra is false; the default of true makes a missing extra fail as well.
        EventBus.getDefault().post(SettingPeriodEvent(false))
        assertFalse(shadowOf(main.get()).nextStartedActivityForResult.intent.getBooleanExtra("SHOW_REWARD", true))
    }

    /**
     * With a period that began two days ago, checks the tip, the calendar marks from day -3 to day
     * 15, and month paging with the today button.
     */
    @Test
    fun calendarShowsPredictionsAndPages() {
        val b = home(settings(-2))
        assertEquals("经期：第 3 天", text(b.tvPeriodTip))
        val purple = Color.parseColor("#FF9C6ADE")
        // Encodes each day as O for the purple fill, F for the light fill, P for pink text and .
        // otherwise, checked in that order.
        val marks = (-3..15).joinToString("") {
            val c = cell(b, day(it))
            when {
                fill(c) == purple -> "O"
                fill(c) == Color.parseColor("#FFEDE3FA") -> "F"
                c.currentTextColor == pink -> "P"
                else -> "."
            }
        }
        // The five P days from -2 to 2 are the period window. The F days from 7 to 13, with O on
        // day 12, match the windows PeriodRulesTest computes for the same settings.
        assertEquals(".PPPPP....FFFFFOF..", marks)
        // The today button jumps to the current month and hides itself; paging to another month
        // shows it again.
        b.tvToday.performClick()
        val month = { listOf(text(b.tvYear), text(b.tvMonth), b.tvToday.visibility) }
        val today = day(0)
        assertEquals(listOf("${today.year}", "${today.monthOfYear}月", View.GONE), month())
        b.tvNext.performClick()
        val next = today.plusMonths(1)
        assertEquals(listOf("${next.year}", "${next.monthOfYear}月", View.VISIBLE), month())
        b.tvPrev.performClick()
        assertEquals(listOf("${today.year}", "${today.monthOfYear}月", View.GONE), month())
        // Selecting yesterday also shows the today button, even within the current month.
        cell(b, day(-1)).performClick()
        assertEquals(View.VISIBLE, b.tvToday.visibility)
        b.tvToday.performClick()
        assertEquals(listOf("${today.year}", "${today.monthOfYear}月", View.GONE), month())
    }

    /**
     * Walks the period button through start, cancel start, end and cancel end, checking the stored
     * record after each press.
     */
    @Test
    fun periodButtonStartsEndsAndCancels() {
        val b = home(settings(-2))
        // Also waits for the records tab fragment; its list is used below to see the new record
        // arrive.
        val records = main.page<RecordFragment>().mViewModel.getRecords()
        // Clicks, then waits until the button shows label before the next step reads the database.
        fun press(label: String) {
            b.tvPeriodButton.performClick()
            await { text(b.tvPeriodButton) == label }
        }
        // Tomorrow lies after today, so the button refuses with the future-day toast.
        cell(b, day(1)).performClick()
        b.tvPeriodButton.performClick()
        assertEquals("无法提前记录今天之后的状态", toast())
        // Five days ago is before the period window, and there the button is hidden.
        cell(b, day(-5)).performClick()
        assertEquals(View.GONE, b.tvPeriodButton.visibility)
        cell(b, day(-2)).performClick()
        assertEquals("经期开始", text(b.tvPeriodButton))
        press("取消开始")
        val r = io { it.recordDao().all() }.single()
        // A started period is open, with end time 0. Its expected end is ms(2), four days after
        // the start, as the 5-day length gives.
        assertEquals(listOf(ms(-2), 0L, ms(2)), listOf(r.startTime, r.endTime, r.expectedEndTime))
        assertEquals(pink, fill(cell(b, day(-2))))
        // Two list entries: the summary row plus the new record, as RecordsTest shows for its
        // lists.
        await { records.value?.size == 2 }
        // Cancelling the start deletes the record rather than marking it.
        press("经期开始")
        assertTrue(io { it.recordDao().all() }.isEmpty())
        press("取消开始")
        // With an open record, today offers ending. Ending stores today's midnight, and cancelling
        // the end puts 0 back.
        cell(b, day(0)).performClick()
        assertEquals("经期结束", text(b.tvPeriodButton))
        press("取消结束")
        assertEquals(ms(0), io { it.recordDao().all() }.single().endTime)
        press("经期结束")
        assertEquals(0L, io { it.recordDao().all() }.single().endTime)
    }

    /**
     * With a period that began ten days ago, each day-detail editor writes the selected day's
     * detail, and switching days reloads it.
     */
    @Test
    fun dayDetailsAreStoredPerDay() {
        val b = home(settings(-10))
        // 28 - 10 = 18 days to the next predicted start.
        assertEquals("距离经期还有 18 天", text(b.tvPeriodTip))
        // Chooses list row row in the option dialog; the 100 ms advance lets the dialog's list
        // bind its rows, which findViewHolderForAdapterPosition needs.
        fun pick(view: View, row: Int) {
            view.performClick()
            TestSupport.advance(100)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            dialog.findViewById<View>(R.id.tv_confirm).performClick()
        }
        // Types value into the input dialog and confirms.
        fun input(view: View, value: String) {
            view.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.et_input).setText(value)
            dialog.findViewById<View>(R.id.tv_confirm).performClick()
        }
        // The four value labels, then one flag per mood icon, true where the icon has a
        // background, which marks it as selected.
        val shown = { listOf(text(b.tvFlow), text(b.tvDysmenorrhea), text(b.tvWeight), text(b.tvTemperature)) + (0..4).map { b.llMood.getChildAt(it).background != null } }
        pick(b.tvFlow, 2)
        await { text(b.tvFlow) == "中等" }
        pick(b.tvDysmenorrhea, 3)
        await { text(b.tvDysmenorrhea) == "严重" }
        // A lone dot is refused with a fill-in-weight toast, and in the same way for temperature.
        input(b.tvWeight, ".")
        assertEquals("请填写体重", toast())
        input(b.tvTemperature, ".")
        assertEquals("请填写体温", toast())
        input(b.tvWeight, "50.5")
        await { text(b.tvWeight) == "50.5" }
        input(b.tvTemperature, "36.6")
        await { text(b.tvTemperature) == "36.6" }
        b.llMood.getChildAt(3).performClick()
        val stored = listOf("中等", "严重", "50.5", "36.6", false, false, false, true, false)
        await { shown() == stored }
        // Yesterday has no detail, so every field shows its empty default.
        cell(b, day(-1)).performClick()
        await { shown() == listOf("无记录", "无记录", "0.0", "0.0", false, false, false, false, false) }
        cell(b, day(0)).performClick()
        await { shown() == stored }
        // Five edits still leave one detail row for today, so each edit updates that day's row.
        assertEquals(1, io { it.detailDao().byDate(day(0).toDate()) }.size)
    }
}
