// Stand-in for NCalendar's OnCalendarChangedListener: told of a checked day or a new month.
package com.necer.listener

import com.necer.calendar.MonthCalendar
import com.necer.enumeration.DateChangeBehavior
import org.joda.time.LocalDate

fun interface OnCalendarChangedListener {
    /** [month] is 1-based; [localDate] is null when only the shown month changed. */
    fun onCalendarChange(baseCalendar: MonthCalendar, year: Int, month: Int, localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior)
}
