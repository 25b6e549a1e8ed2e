/*
 * Builds the record list rows on a background thread and publishes them through LiveData: one
 * summary row first, then the records or a single placeholder row.
 */
package com.dramero.period.ui.record.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.dramero.period.db.daobase.AppDatabase
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RecordItem

class RecordViewModel : BaseViewModel<BaseRepository>() {
    private val records = MutableLiveData<List<RecordItem>>()

    fun getRecords(): LiveData<List<RecordItem>> = records

    /**
     * The summary row (number of records, average length of the ended ones or null), then the
     * records newest first, or one empty row.
     */
    fun initRecords() {
        viewModelScope.launch {
            // The DAO sorts by ascending startTime, so reversing puts the newest record first.
            val list = withContext(Dispatchers.IO) { AppDatabase.instance.recordDao().all() }.reversed()
            val ended = list.filter { it.endTime != 0L }
            // Only records with a non-zero endTime count toward the average. Lengths 5 and 6
            // average 5.5, which roundToInt makes 6.
            val average = if (ended.isEmpty()) null else ended.map { it.startDays }.average().roundToInt()
            val rows = if (list.isEmpty()) listOf(RecordItem(2)) else list.map { RecordItem(1, it) }
            // This assignment runs back on the main thread after withContext returns, as
            // LiveData's value setter requires.
            records.value = listOf(RecordItem(3, amount = list.size, average = average)) + rows
        }
    }
}
