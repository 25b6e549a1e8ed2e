/*
 * Declares the Room database over the period, record and detail entities, with converters for
 * dates, flow and dysmenorrhea values, and gives out one DAO per table. The companion caches one
 * instance per application object, backed by the file period.db. The builder adds no migrations,
 * and the schema is version 1.
 */
package com.dramero.period.db.daobase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.didichuxing.doraemonkit.util.Utils
import unnamed.DateConverter
import unnamed.DysmenorrheaConverter
import unnamed.FlowConverter
import unnamed.PeriodBean
import unnamed.PeriodDetailBean
import unnamed.PeriodRecordBean

@Database(entities = [PeriodBean::class, PeriodRecordBean::class, PeriodDetailBean::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class, FlowConverter::class, DysmenorrheaConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun periodDao(): PeriodDao
    abstract fun recordDao(): RecordDao
    abstract fun detailDao(): DetailDao

    companion object {
        private var app: Context? = null
        private var db: AppDatabase? = null

        /** Built on first use for DoKit's Utils.getApp(); a new application (each Robolectric test) gets a new one. */
        val instance: AppDatabase
            @Synchronized get() {
                val current = Utils.getApp()
                if (current !== app) {
                    // The builder does not allow main-thread queries, so DAO calls must run off
                    // the main thread, as RecordViewModel does on Dispatchers.IO.
                    db = Room.databaseBuilder(current, AppDatabase::class.java, "period.db").build()
                    app = current
                }
                return db!!
            }
    }
}
