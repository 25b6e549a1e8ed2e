// Stand-in for NCalendar's CalendarAdapter: makes and binds the view of one day cell.
package com.necer.painter

import android.content.Context
import android.view.View
import org.joda.time.LocalDate

abstract class CalendarAdapter {
    abstract fun getCalendarItemView(context: Context): View
    abstract fun onBindCalendarView(view: View, localDate: LocalDate, isToday: Boolean, isChecked: Boolean, isCurrentMonth: Boolean)
}
