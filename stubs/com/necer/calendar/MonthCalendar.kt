// Stand-in for NCalendar's MonthCalendar: a plain 6x7 grid (Sunday first) of the shown month's days.
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarChangedListener
import com.necer.painter.CalendarAdapter
import org.joda.time.LocalDate

/**
 * NCalendar's MonthCalendar is a swipeable ViewPager of months; this stub is a plain LinearLayout
 * that changes month only through toLastPager, toNextPager, toToday, setInitializeDate or a click
 * on a neighbouring month's day.
 */
class MonthCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val totalCheckedDateList: MutableList<LocalDate> = mutableListOf()
    private var firstOfMonth = LocalDate.now().withDayOfMonth(1)
    private var calendarAdapter: CalendarAdapter? = null
    private var listener: OnCalendarChangedListener? = null

    init {
        orientation = VERTICAL
        notifyCalendar()
    }

    /** Shows the month of [date] ("yyyy-MM-dd") with no day checked. */
    fun setInitializeDate(date: String) {
        firstOfMonth = LocalDate(date).withDayOfMonth(1)
        totalCheckedDateList.clear()
        notifyCalendar()
    }

    fun setCalendarAdapter(adapter: CalendarAdapter?) {
        calendarAdapter = adapter
        notifyCalendar()
    }

    /** The one mode here: a single checked day, none at first. */
    fun setCheckMode(mode: CheckModel) {
    }

    fun setOnCalendarChangedListener(l: OnCalendarChangedListener) {
        listener = l
    }

    /** Redraws every cell. */
    fun notifyCalendar() {
        removeAllViews()
        val today = LocalDate.now()
        var day = firstOfMonth.minusDays(firstOfMonth.dayOfWeek % 7)
        repeat(6) {
            val row = LinearLayout(context)
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            repeat(7) {
                val d = day
                val adapter = calendarAdapter
                val current = d.monthOfYear == firstOfMonth.monthOfYear
                // With no adapter set, this stub builds a plain TextView for each day, where
                // NCalendar draws the days with its painter.
                val cell = adapter?.getCalendarItemView(context) ?: TextView(context).apply {
                    gravity = Gravity.CENTER
                    setPadding(0, 24, 0, 24)
                    text = "${d.dayOfMonth}"
                    alpha = if (current) 1f else 0.4f
                    isSelected = d in totalCheckedDateList
                }
                adapter?.onBindCalendarView(cell, d, d == today, d in totalCheckedDateList, current)
                cell.setOnClickListener { checkDay(d, DateChangeBehavior.CLICK) }
                row.addView(cell, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
                day = day.plusDays(1)
            }
        }
    }

    /** Previous month. */
    fun toLastPager() = page(-1)

    /** Next month. */
    fun toNextPager() = page(1)

    /** Back to today's month, checking today. */
    fun toToday() = checkDay(LocalDate.now(), DateChangeBehavior.API)

    private fun page(months: Int) {
        firstOfMonth = firstOfMonth.plusMonths(months)
        notifyCalendar()
        listener?.onCalendarChange(this, firstOfMonth.year, firstOfMonth.monthOfYear, null, DateChangeBehavior.PAGE)
    }

    private fun checkDay(day: LocalDate, behavior: DateChangeBehavior) {
        totalCheckedDateList.clear()
        totalCheckedDateList.add(day)
        firstOfMonth = day.withDayOfMonth(1)
        notifyCalendar()
        listener?.onCalendarChange(this, day.year, day.monthOfYear, day, behavior)
    }
}
