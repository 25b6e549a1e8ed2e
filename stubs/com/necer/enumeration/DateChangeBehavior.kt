// Stand-in for NCalendar's DateChangeBehavior: what made the calendar change.
package com.necer.enumeration

enum class DateChangeBehavior { CLICK, PAGE, API }
