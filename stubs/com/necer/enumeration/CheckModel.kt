// Stand-in for NCalendar's CheckModel: how many days may be checked.
package com.necer.enumeration

enum class CheckModel { SINGLE_DEFAULT_UNCHECKED }
