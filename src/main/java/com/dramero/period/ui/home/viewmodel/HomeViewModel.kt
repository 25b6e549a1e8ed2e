/*
 * Holds the home screen's state as LiveData: the selected day, the stored period settings, the
 * list of recorded periods and the selected day's detail. fetchPeriod loads the first period row
 * on the IO dispatcher, stores it, fills its predicted periods, publishes it and then calls
 * fetchPeriodDates. fetchPeriodDates reloads all records, rebuilds the period's list of actual
 * period days up to now and calls updateStatus, which sorts the selected day into a PeriodStatus
 * and remembers the matching record. startPeriod then acts on that status and record, writes the
 * change and reloads the dates. The flags periodSet, selectedRecord and periodEnd carry results
 * from one call to the next, so updateStatus must run before startPeriod.
 */
package com.dramero.period.ui.home.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.cssq.base.extension.daysBetween
import com.cssq.base.extension.toDate
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.cssq.base.util.MMKVUtil
import com.dramero.period.db.daobase.AppDatabase
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import unnamed.Dysmenorrhea
import unnamed.Flow
import unnamed.PeriodChangedEvent
import unnamed.PeriodDetailBean
import unnamed.PeriodDialogs
import unnamed.PeriodBean
import unnamed.PeriodCalculator
import unnamed.PeriodLoadedEvent
import unnamed.PeriodRecordBean
import unnamed.PeriodStatus
import unnamed.PeriodStore
import org.greenrobot.eventbus.EventBus

class HomeViewModel:BaseViewModel<BaseRepository>() {

    /**
     * 选中日历
     */
    private val _selectedCalendar : MutableLiveData<Calendar> = MutableLiveData(Calendar.getInstance())
    /**
     * Exposes the same mutable instance. It starts at the current moment, so the value!! reads
     * below find a calendar from construction onward.
     */
    val selectedCalendarLiveData: MutableLiveData<Calendar> get() = _selectedCalendar
    val periodLiveData = MutableLiveData<PeriodBean>()
    val detailLiveData = MutableLiveData<PeriodDetailBean>()
    val periodDateListLiveData = MutableLiveData<List<PeriodRecordBean>>()

    /**
     * Written only by updateStatus; startPeriod reads the last value it wrote.
     */
    val statusLiveData = MutableLiveData<PeriodStatus>()
    /**
     * The record updateStatus matched to the selected day; every startPeriod branch except Disable
     * writes, deletes or reuses it.
     */
    private var selectedRecord: PeriodRecordBean? = null
    /**
     * Set true only when fetchPeriod finds a stored period and never reset here; guardAndRun
     * blocks every action until then.
     */
    private var periodSet = false
    /**
     * Last day of the predicted period window that holds the selected day; cleared on each
     * updateStatus and used to cap the expected end in startPeriod.
     */
    private var periodEnd : Calendar? = null

    /**
     * Used for a day with no stored detail; only the timestamp is set.
     */
    private fun createDefaultDetail(
        date: Date
    ): PeriodDetailBean {
        return PeriodDetailBean(
            createTimestamp = date
        )
    }

    /**
     * Runs the action only after a period is loaded and when the selected moment is not later than
     * now.
     */
    fun guardAndRun(
        onEnable: () -> Unit
    ) {
        // Without loaded settings, shows a short toast and drops the action.
        if (!periodSet) {
            ToastUtils.showShort("\u8bf7\u5148\u8bbe\u7f6e\u7ecf\u671f\u4e60\u60ef")
            return
        }

        // A selected day later than the current moment also gets a toast and no action.
        if (selectedCalendarLiveData.value!!.time.after(Date())) {
            ToastUtils.showShort("\u65e0\u6cd5\u63d0\u524d\u8bb0\u5f55\u4eca\u5929\u4e4b\u540e\u7684\u72b6\u6001")
            return
        }

        onEnable.invoke()
    }

    /**
     * Reads periodLiveData and periodDateListLiveData with !!, so both must be loaded first;
     * setSelectedDate checks the list for this reason.
     */
    fun updateStatus() {
        val period = periodLiveData.value!!
        val selectedTime = _selectedCalendar.value!!.time
        var startCalendar: Calendar? = null
        var status: PeriodStatus

        periodEnd = null

        // 在选中日期周期内
        for (sDay in period.periodDays) {
            val startDay = Calendar.getInstance().apply {
                time = sDay.toDate()
            }
            // Window is inclusive: with periodLength 5 and a start on the 10th, the end lands on
            // the 14th at the start's time of day.
            val endDay = Calendar.getInstance().apply {
                time = startDay.time
                add(Calendar.DAY_OF_YEAR, period.periodLength - 1)
            }
            if (startDay.timeInMillis <= selectedTime.time && selectedTime.time <= endDay.timeInMillis) {
                periodEnd = endDay
                "ws===startDay=${startDay.time.toFormatStringYearMonthDay()} endDay=${endDay.time.toFormatStringYearMonthDay()} selectedTime=${selectedTime.toFormatStringYearMonthDay()}"
                startCalendar = startDay
                break
            }
        }


        // A day outside every predicted window allows no action.
        if (startCalendar == null) {
            status = PeriodStatus.Disable
        } else {
            status = PeriodStatus.Start
            selectedRecord = null
            // Only records whose start falls inside the matched window are considered; the first
            // match in list order decides.
            for (periodRecord in periodDateListLiveData.value!!) {
                val startCalendar1 = Date(periodRecord.startTime)

                //再在实际经期内
                if (startCalendar.timeInMillis <= startCalendar1.time && startCalendar1.time <= periodEnd!!.timeInMillis) {
                    // Selected day is the record's start day, so the start can be undone.
                    if (startCalendar1.daysBetween(selectedTime) == 0) {
                        // 可以取消开始本次经期
                        selectedRecord = periodRecord
                        status = PeriodStatus.DisableStart
                        break
                    }

                    // An endTime of 0 marks a period that has not been ended yet.
                    if (periodRecord.endTime == 0L) {
                        // 还没结束当前经期
                        val expectedEndTimeMillis = Date(periodRecord.expectedEndTime)
                        val selectedCalendarMillis = selectedTime.time
                        // Between the start and the expected end, the selected day can end the
                        // open period.
                        if (startCalendar1.time <= selectedCalendarMillis && selectedCalendarMillis <= expectedEndTimeMillis.time) {
                            // 选中日期还在经期内
                            selectedRecord = periodRecord
                            // 可以结束本次经期
                            status = PeriodStatus.End
                            break
                        }


                        // A selected day before an open record's start stays Start but remembers
                        // the record. With cycleLength 28, a start on the 15th and the 12th
                        // selected, daysBetween gives 3, below 28, so startPeriod moves that
                        // record's start earlier instead of adding one. The loop keeps going.
                        if (selectedTime.time < startCalendar1.time) {
                            if (selectedTime.daysBetween(startCalendar1) < period.cycleLength) {
                                // 选中日期在当前周期的下一次开始经期前一个周期内, 可以记录开始经期
                                selectedRecord = periodRecord
                            }
                        }

                    } else {
                        //选中日期在此次经期内，此次经期开始时间到结束时间，可以重新记录此次结束
                        val endCalendar = Date(periodRecord.endTime)
                        // Selected day is the recorded end day, so ending can be undone.
                        if (selectedTime.daysBetween(endCalendar) == 0) {
                            selectedRecord = periodRecord
                            // 可以取消本次经期的结束
                            status = PeriodStatus.DisableEnd
                            break
                        } else {
                            val selectedCalendarMillis = selectedTime.time
                            // Start day counts and the end day does not, since the end day was
                            // caught above.
                            if (startCalendar1.time <= selectedCalendarMillis && selectedCalendarMillis < endCalendar.time) {
                                //选中日期在此次经期内，已结束此次经期,今天依旧可以重新记录此次结束
                                selectedRecord = periodRecord
                                status = PeriodStatus.End
                                break
                            }
                        }
                    }
                }
            }
        }
        // Published once, after the loop has settled on a status.
        statusLiveData.value = status
    }

    /**
     * 获取周期
     */
    fun fetchPeriod() {
        // Only the first stored row is used. If none exists, nothing is published, periodSet stays
        // false and the records are not loaded.
        viewModelScope.launch {
            val period = async(Dispatchers.IO) {
                AppDatabase.instance.periodDao().query().firstOrNull()
            }.await()

            period?.let {
                // The period is saved and its predictions filled before it is published, so
                // observers and PeriodLoadedEvent receivers see the filled data.
                PeriodStore.save(it)
                periodSet = true
                PeriodCalculator.fillPeriods(it)
                periodLiveData.value = it
                EventBus.getDefault().post(PeriodLoadedEvent(it))
                // Called last because fetchPeriodDates needs periodLiveData already set.
                fetchPeriodDates()
            }

        }
    }

    /**
     * 获取周期日期
     */
    fun fetchPeriodDates() {
        // Rebuilds the period's dates from scratch on each call, so deleted or changed records
        // leave no stale days.
        viewModelScope.launch {
            val periodDateList = async(Dispatchers.IO) {
                AppDatabase.instance.recordDao().all()
            }.await()

            val today = Calendar.getInstance()
            //从数据库获取到大姨妈日， 需要每次fetchPeriodDates，自己对期间的日期进行重新计算
            periodLiveData.value!!.dates.clear()

            for (bean in periodDateList) {
                val sCalendar = Calendar.getInstance()
                sCalendar.timeInMillis = bean.startTime
                // An open record uses its expected end as the last day.
                val endCalendar = Calendar.getInstance().apply {
                    // 没有结束时间，拿预期的结束时间
                    timeInMillis = if (bean.endTime == 0L) {
                        bean.expectedEndTime
                    } else {
                        bean.endTime
                    }
                }

                // Adds one formatted day per step from the start while it is before now and not
                // past the end. A record from the 1st to the 3rd, read on the 10th, adds the 1st,
                // 2nd and 3rd. daysBetween == 0 keeps the end day even when the time of day passes
                // the end's.
                while (sCalendar.before(today)) {
                    if (sCalendar.before(endCalendar) || sCalendar.time.daysBetween(endCalendar.time) == 0) {
                        periodLiveData.value!!.dates.add(sCalendar.time.toFormatStringYearMonthDay())
                    } else {
                        break
                    }
                    sCalendar.add(Calendar.DAY_OF_YEAR, 1)
                }
            }
            // The list is published before updateStatus because updateStatus reads it.
            periodDateListLiveData.value = periodDateList
            updateStatus()
        }
    }

    /**
     * 根据选中日期查询当天的月经详情
     */
    fun fetchPeriodDetail(date: Date) {
        // Falls back to a default detail when the day has no stored row, so the LiveData always
        // receives a value.
        viewModelScope.launch {
            val periodDetail = async(Dispatchers.IO) {
                AppDatabase.instance.detailDao().byDate(date).firstOrNull()
            }.await()
            val detail = periodDetail ?: createDefaultDetail(date = date)
            detailLiveData.value = detail
        }
    }

    /**
     * Returns the loaded detail object itself, so picker callbacks mutate it in place before
     * modifyPeriodDetail stores it.
     */
    fun getCurrentDetail(): PeriodDetailBean {
        return detailLiveData.value ?: createDefaultDetail(selectedCalendarLiveData.value!!.time)
    }

    /**
     * Inserts, then reloads the selected day's detail so detailLiveData holds what was stored.
     */
    fun modifyPeriodDetail(detail: PeriodDetailBean) {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                AppDatabase.instance.detailDao().insert(detail)
            }.await()
            fetchPeriodDetail(selectedCalendarLiveData.value!!.time)
        }
    }

    /**
     * Status is recomputed only once the records are loaded. The day's detail is not fetched here.
     */
    fun setSelectedDate(date: Date) {
        val newCalendar = Calendar.getInstance().apply {
            this.time = date
        }
        _selectedCalendar.value = newCalendar
        if (periodDateListLiveData.value != null) {
            updateStatus()
        }
    }

    fun showDysmenorrheaPicker(activity: Activity) {
        guardAndRun {
            // The first enum constant is left out of the choices and serves as the shown value
            // when no detail is loaded.
            val choices = Dysmenorrhea.values().toList().drop(1)
            val selectedValue = detailLiveData.value?.dysmenorrhea ?: Dysmenorrhea.DYSMENORRHEA0
            PeriodDialogs.showDysmenorrheaSelector(
                activity = activity,
                items = choices,
                selected = selectedValue,
                onSelected = { data -> getCurrentDetail().dysmenorrhea = data },
                onConfirm = { modifyPeriodDetail(getCurrentDetail()) }
            )
        }
    }

    fun showFlowPicker(activity: Activity) {
        guardAndRun {
            // Same pattern as the dysmenorrhea picker: the first constant is omitted from choices
            // and used as the default.
            val choices = Flow.values().toList().drop(1)
            val selectedValue = detailLiveData.value?.flow ?: Flow.FLOW0
            PeriodDialogs.showFlowSelector(
                activity = activity,
                items = choices,
                selected = selectedValue,
                onSelected = { data -> getCurrentDetail().flow = data },
                onConfirm = { modifyPeriodDetail(getCurrentDetail()) }
            )
        }
    }

    /**
     * Input that does not parse as a float shows a toast and saves nothing; otherwise the
     * temperature is stored on the current detail.
     */
    fun showTemperatureInput(activity: Activity) {
        guardAndRun {
            PeriodDialogs.showInputDialog(
                activity = activity,
                title = "\u4f53\u6e29",
                unit = "\u2103",
                initialValue = detailLiveData.value?.temperature?.toString(),
                onConfirm = { raw ->
                    if (raw.toFloatOrNull() == null) {
                        ToastUtils.showShort("\u8bf7\u586b\u5199\u4f53\u6e29")
                        return@showInputDialog
                    }
                    val currentDetail = getCurrentDetail()
                    currentDetail.temperature = raw.toFloat()
                    modifyPeriodDetail(currentDetail)
                }
            )
        }
    }

    /**
     * Same as the temperature input, storing the parsed value as weight.
     */
    fun showWeightInput(activity: Activity) {
        guardAndRun {
            PeriodDialogs.showInputDialog(
                activity = activity,
                title = "\u4f53\u91cd",
                unit = "kg",
                initialValue = detailLiveData.value?.weight?.toString(),
                onConfirm = { raw ->
                    if (raw.toFloatOrNull() == null) {
                        ToastUtils.showShort("\u8bf7\u586b\u5199\u4f53\u91cd")
                        return@showInputDialog
                    }
                    val currentDetail = getCurrentDetail()
                    currentDetail.weight = raw.toFloat()
                    modifyPeriodDetail(currentDetail)
                }
            )
        }
    }

    fun startPeriod() {
        viewModelScope.launch {
            // Captured before the guard, so every branch uses the day selected at the moment of
            // the call.
            val selectedCalendar = selectedCalendarLiveData.value!!
            guardAndRun {
                // Acts on the status from the last updateStatus; nothing happens if none has been
                // computed.
                val status = statusLiveData.value ?: return@guardAndRun
                // The first recorded moment is kept only while the key still holds 0, so later
                // records do not overwrite it.
                if (MMKVUtil.get("FIRST_RECORD_PERIOD", 0L) == 0L) {
                    MMKVUtil.save("FIRST_RECORD_PERIOD", selectedCalendar.timeInMillis)
                }

                when (status) {
                    PeriodStatus.Start -> {
                        viewModelScope.launch {
                            // 通过选中日期计算预期的结束日期，并保存到数据库
                            val expectedEndCalendar = Calendar.getInstance().apply {
                                time = selectedCalendar.time
                                // Expected end is the selected day plus cycleLength − 1 days,
                                // capped at periodEnd. With cycleLength 28, a selection on the
                                // 10th and periodEnd on the 14th, the end is moved back to the
                                // 14th.
                                add(Calendar.DAY_OF_YEAR, periodLiveData.value!!.cycleLength - 1)
                            }

                            // 不能超出周期结束日期
                            periodEnd?.let {
                                if (expectedEndCalendar.after(it)) {
                                    expectedEndCalendar.time = it.time
                                }
                            }

                            // Reuses the record remembered in updateStatus by moving its start.
                            // Otherwise it creates a new open record with endTime 0.
                            val periodRecord = selectedRecord?.also {
                                it.startTime = selectedCalendar.timeInMillis
                                it.expectedEndTime = expectedEndCalendar.timeInMillis
                            }
                                ?: PeriodRecordBean(
                                    startTime = selectedCalendar.timeInMillis,
                                    endTime = 0,
                                    expectedEndTime = expectedEndCalendar.timeInMillis
                                )

                            // Waits for the write, then posts the change and reloads, which
                            // recomputes the status for the same day.
                            async(Dispatchers.IO) {
                                AppDatabase.instance.recordDao().insert(periodRecord)
                            }.await()
                            EventBus.getDefault().post(PeriodChangedEvent())
                            fetchPeriodDates()
                        }
                    }

                    PeriodStatus.End -> {
                        viewModelScope.launch {
                            val periodRecord = selectedRecord ?: return@launch
                            // Ends the period at the selected moment and stores the updated
                            // record.
                            periodRecord.endTime = selectedCalendar.timeInMillis
                            async(Dispatchers.IO) {
                                AppDatabase.instance.recordDao().insert(selectedRecord!!)
                            }.await()
                            EventBus.getDefault().post(PeriodChangedEvent())
                            fetchPeriodDates()
                        }
                    }

                    PeriodStatus.DisableStart -> {
                        viewModelScope.launch {
                            // Undoing a start removes the whole record.
                            selectedRecord ?: return@launch
                            async(Dispatchers.IO) {
                                AppDatabase.instance.recordDao().delete(selectedRecord!!)
                            }.await()
                            EventBus.getDefault().post(PeriodChangedEvent())
                            fetchPeriodDates()
                        }
                    }

                    PeriodStatus.DisableEnd -> {
                        // 取消结束本次经期
                        viewModelScope.launch {
                            val periodRecord = selectedRecord ?: return@launch
                            // Resetting endTime to 0 reopens the record, so fetchPeriodDates falls
                            // back to its expected end.
                            periodRecord.endTime = 0
                            async(Dispatchers.IO) {
                                AppDatabase.instance.recordDao().insert(selectedRecord!!)
                            }.await()
                            EventBus.getDefault().post(PeriodChangedEvent())
                            fetchPeriodDates()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
