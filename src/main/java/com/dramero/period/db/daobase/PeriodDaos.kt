/*
 * Declares the Room DAOs for the three tables. Period rows are read whole, records are listed by
 * ascending start time and can be deleted, and details are fetched by calendar day. Every insert
 * uses REPLACE, so a row whose primary key already exists overwrites the old one.
 */
package com.dramero.period.db.daobase

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date
import org.joda.time.LocalDate
import unnamed.PeriodBean
import unnamed.PeriodDetailBean
import unnamed.PeriodRecordBean

@Dao
interface PeriodDao {
    @Query("SELECT * FROM period_table")
    fun query(): List<PeriodBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: PeriodBean)
}

@Dao
interface RecordDao {
    @Query("SELECT * FROM period_record_table ORDER BY startTime")
    fun all(): List<PeriodRecordBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: PeriodRecordBean)

    @Delete
    fun delete(bean: PeriodRecordBean)
}

@Dao
abstract class DetailDao {
    @Query("SELECT * FROM period_detail_table WHERE create_timestamp >= :dayStart AND create_timestamp < :dayEnd")
    abstract fun between(dayStart: Long, dayEnd: Long): List<PeriodDetailBean>

    /** The details stored on the calendar day of date. */
    fun byDate(date: Date): List<PeriodDetailBean> {
        // A Date at 15:30 local time gives that day's local midnight as dayStart and the next
        // day's midnight as dayEnd. Because between excludes dayEnd, a detail stamped exactly at
        // the next midnight falls on the next day.
        val day = LocalDate(date)
        return between(day.toDate().time, day.plusDays(1).toDate().time)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(detail: PeriodDetailBean)
}
