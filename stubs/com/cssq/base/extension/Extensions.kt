// Stand-in for the maker's extension functions: dates and ranges.
package com.cssq.base.extension

import org.joda.time.Days
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Date

/** Signed number of calendar days from this date to [other]. */
fun Date.daysBetween(other: Date): Int =
    Days.daysBetween(LocalDate.fromDateFields(this), LocalDate.fromDateFields(other)).days

fun String.toDate(): Date = SimpleDateFormat("yyyy-MM-dd").parse(this)!!

fun Date.toFormatStringYearMonthDay(): String = SimpleDateFormat("yyyy-MM-dd").format(this)

fun Date.toFormatStringYearMonthDay2(): String = SimpleDateFormat("yyyy.MM.dd").format(this)

fun Date.toFormatStringMonthDay3(): String = SimpleDateFormat("MM月dd日").format(this)

fun Int.NotInRange(min: Int, max: Int): Boolean = this < min || this > max
