/*
 * Checks PeriodCalculator.fillPeriods and the HomeViewModel status rules directly, using settings'
 * 5-day period in a 28-day cycle and comparing dates as ISO strings built by day.
 */
package com.dramero.period

import com.dramero.period.ui.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PeriodCalculator
import unnamed.PeriodRecordBean
import unnamed.PeriodStatus

@RunWith(RobolectricTestRunner::class)
class PeriodRulesTest {
    /**
     * ISO date strings of the offsets; yyyy-MM-dd strings sort by date, so the string range near
     * works as a date window.
     */
    private fun days(range: IntRange) = range.map { day(it).toString() }

    @Test
    fun fillPeriodsPredictsAroundToday() {
        // A last start five cycles back (-142) must predict the same windows as -2, so stepping
        // moves forward by whole cycles. periodDays keeps each start (-30, -2, 26), and allDays
        // the five days from each start, cut at 27. Ovulation lies 14 days before the next start
        // (26 - 14 = 12), and the easy-pregnancy window runs from 5 days before it to 1 after.
        // currentIndex is 3 on day 3.
        for (cycles in listOf(0, 5)) {
            val inside = settings(-2 - 28 * cycles).also(PeriodCalculator::fillPeriods)
            val near = day(-31).toString()..day(27).toString()
            assertEquals(days(-30..-30) + days(-2..-2) + days(26..26), inside.periodDays.filter { it in near })
            assertEquals(days(-30..-26) + days(-2..2) + days(26..27), inside.allDays.filter { it in near })
            assertEquals(days(-16..-16) + days(12..12), inside.ovulationDays.filter { it in near })
            assertEquals(days(-21..-15) + days(7..13), inside.easyPregnancyDays.filter { it in near })
            assertEquals(3, inside.currentIndex)
            // Ten days after the start, outside the period: index 0 and 28 - 10 = 18 days left.
            val outside = settings(-10 - 28 * cycles).also(PeriodCalculator::fillPeriods)
            assertEquals(listOf(0, 18), listOf(outside.currentIndex, outside.remainingDays))
        }
        // A start picked in a later year ends the stepping too, three cycles before it.
        assertEquals(400 - 3 * 28, settings(400).also(PeriodCalculator::fillPeriods).remainingDays)
    }

    /**
     * Status by selected day. With no record, any day of the -2..2 window can start and other days
     * are disabled. With an open record, its start day is DisableStart, later days through the
     * expected end can end, and days beyond are disabled. With an ended record, its end day is
     * DisableEnd and earlier days can end.
     */
    @Test
    fun updateStatusFollowsWindowAndRecords() {
        val vm = HomeViewModel()
        vm.periodLiveData.value = settings(-2).also(PeriodCalculator::fillPeriods)
        fun status(selected: Int, vararg records: PeriodRecordBean): PeriodStatus? {
            vm.periodDateListLiveData.value = records.toList()
            vm.setSelectedDate(day(selected).toDate())
            return vm.statusLiveData.value
        }
        val open = PeriodRecordBean(startTime = ms(-2), expectedEndTime = ms(2))
        val ended = PeriodRecordBean(startTime = ms(-2), endTime = ms(0), expectedEndTime = ms(2))
        assertEquals(
            listOf(PeriodStatus.Disable, PeriodStatus.Disable, PeriodStatus.Start, PeriodStatus.Start, PeriodStatus.DisableStart,
                PeriodStatus.End, PeriodStatus.Disable, PeriodStatus.DisableEnd, PeriodStatus.End),
            listOf(status(-3), status(3), status(-2), status(2), status(-2, open), status(1, open), status(3, open), status(0, ended), status(-1, ended))
        )
    }
}
