/*
 * Builds a period calendar into a PeriodBean. Starting from the last period start, it steps
 * forward in whole cycles, and for each cycle it appends formatted date strings for the period
 * days, the ovulation day, a seven-day fertile window and the other days of the cycle. fillPeriods
 * covers three cycles before the current month up to three months after today, while
 * fillPeriodsUntil starts at the month of a given calendar and stops at the present. Both also set
 * currentIndex and remainingDays. The lists are only appended to, so calling again on the same
 * bean repeats dates.
 */
package unnamed

import com.cssq.base.extension.daysBetween
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.yuzuauntiefy.mensessay.R
import java.util.Calendar
import kotlin.math.abs

/**
 * 生理期预测工具类
 * 负责根据设置信息计算经期、排卵日、易孕期等数据
 */
object PeriodCalculator {
    val moodIcons = arrayListOf(
        R.drawable.ic_home_mood_1,
        R.drawable.ic_home_mood_2,
        R.drawable.ic_home_mood_3,
        R.drawable.ic_home_mood_4,
        R.drawable.ic_home_mood_5
    )

    /**
     * cycleLength must be positive, or the month loop below never ends.
     */
    fun fillPeriods(bean: PeriodBean) {
        // 1. 初始化游标
        val calendarTime = Calendar.getInstance().apply { timeInMillis = bean.lastPeriodTime }
        val calendarNow = Calendar.getInstance()
        var startYear = calendarTime.get(Calendar.YEAR)
        var startMonth = calendarTime.get(Calendar.MONTH)
        val yearNow = calendarNow.get(Calendar.YEAR)
        val monthNow = calendarNow.get(Calendar.MONTH)
        // dayNow is a day-of-year number from 1 to 366; it is the value matched for currentIndex,
        // and it also marks that nextDay has not been set yet.
        val dayNow = calendarNow.get(Calendar.DAY_OF_YEAR)
        var nextDay = dayNow

        // 2. 向前推进到当前或下一个周期的初始位置
        while (startYear < yearNow || (startYear == yearNow && startMonth < monthNow)) {
            // Moves in whole cycles so every start stays a multiple of cycleLength from
            // lastPeriodTime; the loop ends at the first start whose month is not before today's,
            // which may still be earlier in this month than today.
            calendarTime.add(Calendar.DAY_OF_YEAR, bean.cycleLength)
            startYear = calendarTime.get(Calendar.YEAR)
            startMonth = calendarTime.get(Calendar.MONTH)
        }
        
        // 3. 向后追溯一定的周期以填充历史数据
        calendarTime.add(Calendar.DAY_OF_YEAR, -bean.cycleLength * 3) 
        // Together with the three-cycle step back above, the window runs from three cycles before
        // that start to three months after today, and each loop pass handles one cycle start.
        val calendarLimit = Calendar.getInstance().apply {
            timeInMillis = calendarNow.timeInMillis
            add(Calendar.MONTH, 3)
        }
        
        // 4. 循环计算各时间段
        while (calendarTime.before(calendarLimit)) {
            // Works on a copy so that calendarTime stays on the cycle start for the cycleLength
            // step at the end of the pass.
            val calendarTmp = Calendar.getInstance().apply { time = calendarTime.time }
            val tmpDays = arrayListOf<String>()
            
            for (i in 0 until bean.periodLength) {
                tmpDays.add(calendarTmp.time.toFormatStringYearMonthDay())
                
                // currentIndex becomes today's 1-based position in its period, e.g. 3 on the third
                // period day; if today is in no period, the bean keeps its old value.
                if (calendarTmp.get(Calendar.DAY_OF_YEAR) == dayNow) {
                    val indexNow = tmpDays.size
                    bean.currentIndex = indexNow
                }
                
                // Keeps the first period start after today, counted in days from today, so it holds
                // across the new year; once nextDay differs from dayNow it is not changed again.
                if (nextDay == dayNow && calendarNow.time.daysBetween(calendarTmp.time) > 0 && i == 0) {
                    nextDay = dayNow + calendarNow.time.daysBetween(calendarTmp.time)
                }

                if (i == 0) {
                    bean.periodDays.add(calendarTmp.time.toFormatStringYearMonthDay())
                    // With a 28-day cycle the ovulation day is 14 days after the start; with a
                    // 30-day cycle it is 16 days after.
                    val calendarOvulation = Calendar.getInstance().apply {
                        time = calendarTmp.time
                        add(Calendar.DAY_OF_YEAR, bean.cycleLength - 14) // 排卵期在周期结束前14天
                    }
                    bean.ovulationDays.add(calendarOvulation.time.toFormatStringYearMonthDay())
                    
                    // 5. 标记易孕期及其前后的日期
                    val calendarEasyPregnancy = Calendar.getInstance().apply {
                        time = calendarOvulation.time
                        add(Calendar.DAY_OF_YEAR, -5) // 易孕期起始于排卵期前5天
                    }
                    val calendarSafeEnd = Calendar.getInstance().apply {
                        time = calendarTmp.time
                        add(Calendar.DAY_OF_YEAR, bean.periodLength)
                    }
                    
                    // Going by how daysBetween is used above, this counts the days from the first
                    // day after the period up to the fertile window. With a 28-day cycle and a
                    // 5-day period, that is days 5 to 8 after the start, so 4 dates are added. If
                    // the period reaches into the window, the count is not positive and nothing is
                    // added.
                    val countDays = calendarSafeEnd.time.daysBetween(calendarEasyPregnancy.time)
                    if (countDays > 0) {
                        for (j in 0 until countDays) {
                            bean.moodDays.add(calendarSafeEnd.time.toFormatStringYearMonthDay())
                            calendarSafeEnd.add(Calendar.DAY_OF_YEAR, 1)
                        }
                    }
                    
                    // Covers five days before ovulation up to the day after it, e.g. days 9 to 15
                    // of a 28-day cycle.
                    for (j in 0 until 7) {
                        bean.easyPregnancyDays.add(calendarEasyPregnancy.time.toFormatStringYearMonthDay())
                        calendarEasyPregnancy.add(Calendar.DAY_OF_YEAR, 1)
                    }
                    
                    // Only j from 2 to 13 adds dates, which gives ovulation plus 2 up to ovulation
                    // plus 13, i.e. cycleLength minus 1 days after the start, e.g. days 16 to 27
                    // of a 28-day cycle.
                    for (j in 0 until 14) {
                        // 从排卵日后第2天开始记录
                        if (j in 2..14) {
                            bean.moodDays.add(calendarOvulation.time.toFormatStringYearMonthDay())
                        }
                        calendarOvulation.add(Calendar.DAY_OF_YEAR, 1)
                    }
                }
                
                calendarTmp.add(Calendar.DAY_OF_YEAR, 1)
            }
            bean.allDays.addAll(tmpDays)
            calendarTime.add(Calendar.DAY_OF_YEAR, bean.cycleLength)
        }

        // 计算剩余天数
        var remainDays = if (nextDay == dayNow) {
            // If no period start after today was found, this counts from today to the start that
            // ended the loop, the first one not before the limit.
            calendarNow.time.daysBetween(calendarTime.time)
        } else {
            // nextDay is dayNow plus the days to the next period start.
            nextDay - dayNow
        }
        
        bean.remainingDays = abs(remainDays)
    }

    /**
     * Runs the same per-cycle fill as fillPeriods, but takes the target month from untilCalendar
     * and does not step back. Cycles run from the first start in or after that month up to the
     * present, so if that start is already at or after now, nothing is added.
     */
    fun fillPeriodsUntil(bean: PeriodBean, untilCalendar: Calendar) {
        val calendarTime = Calendar.getInstance().apply { timeInMillis = bean.lastPeriodTime }
        var startYear = calendarTime.get(Calendar.YEAR)
        var startMonth = calendarTime.get(Calendar.MONTH)
        val yearNow = untilCalendar.get(Calendar.YEAR)
        val monthNow = untilCalendar.get(Calendar.MONTH)
        val dayNow = untilCalendar.get(Calendar.DAY_OF_YEAR)
        var nextDay = dayNow
        
        // The loop end and the fallback remaining-days count use the real current time, while
        // dayNow comes from untilCalendar.
        val calendarNow = Calendar.getInstance()

        // 向前推进到选定日期或当前的初始位置
        while (startYear < yearNow || (startYear == yearNow && startMonth < monthNow)) {
            calendarTime.add(Calendar.DAY_OF_YEAR, bean.cycleLength)
            startYear = calendarTime.get(Calendar.YEAR)
            startMonth = calendarTime.get(Calendar.MONTH)
        }
        
        while (calendarTime.before(calendarNow)) {
            val calendarTmp = Calendar.getInstance().apply { time = calendarTime.time }
            val tmpDays = arrayListOf<String>()
            
            for (i in 0 until bean.periodLength) {
                tmpDays.add(calendarTmp.time.toFormatStringYearMonthDay())
                
                if (calendarTmp.get(Calendar.DAY_OF_YEAR) == dayNow) {
                    val indexNow = tmpDays.size
                    bean.currentIndex = indexNow
                }
                
                // nextDay takes the day of year of the first period start that is numbered after
                // the target day, so a start in the next year, which has a smaller number, is not
                // chosen.
                if (nextDay == dayNow && calendarTmp.get(Calendar.DAY_OF_YEAR) > nextDay && i == 0) {
                    nextDay = calendarTmp.get(Calendar.DAY_OF_YEAR)
                }

                if (i == 0) {
                    bean.periodDays.add(calendarTmp.time.toFormatStringYearMonthDay())
                    val calendarOvulation = Calendar.getInstance().apply {
                        time = calendarTmp.time
                        add(Calendar.DAY_OF_YEAR, bean.cycleLength - 14) // 排卵期在周期结束前14天
                    }
                    bean.ovulationDays.add(calendarOvulation.time.toFormatStringYearMonthDay())
                    
                    // 标记易孕期及其前后的日期
                    val calendarEasyPregnancy = Calendar.getInstance().apply {
                        time = calendarOvulation.time
                        add(Calendar.DAY_OF_YEAR, -5) // 易孕期起始于排卵期前5天
                    }
                    val calendarSafeEnd = Calendar.getInstance().apply {
                        time = calendarTmp.time
                        add(Calendar.DAY_OF_YEAR, bean.periodLength)
                    }
                    
                    val countDays = calendarSafeEnd.time.daysBetween(calendarEasyPregnancy.time)
                    if (countDays > 0) {
                        for (j in 0 until countDays) {
                            bean.moodDays.add(calendarSafeEnd.time.toFormatStringYearMonthDay())
                            calendarSafeEnd.add(Calendar.DAY_OF_YEAR, 1)
                        }
                    }
                    
                    for (j in 0 until 7) {
                        bean.easyPregnancyDays.add(calendarEasyPregnancy.time.toFormatStringYearMonthDay())
                        calendarEasyPregnancy.add(Calendar.DAY_OF_YEAR, 1)
                    }
                    
                    for (j in 0 until 14) {
                        if (j in 2..14) {
                            bean.moodDays.add(calendarOvulation.time.toFormatStringYearMonthDay())
                        }
                        calendarOvulation.add(Calendar.DAY_OF_YEAR, 1)
                    }
                }
                
                calendarTmp.add(Calendar.DAY_OF_YEAR, 1)
            }
            bean.allDays.addAll(tmpDays)
            // When the loop ends, calendarTime holds the first start not before now, which the
            // count below uses if nextDay was never set.
            calendarTime.add(Calendar.DAY_OF_YEAR, bean.cycleLength)
        }

        var remainDays = if (nextDay == dayNow) {
            calendarNow.time.daysBetween(calendarTime.time)
        } else {
            // This is a difference in day-of-year numbers, e.g. a start on day 120 against a
            // target on day 100 gives 20.
            nextDay - dayNow
        }
        
        bean.remainingDays = abs(remainDays)
    }
}
