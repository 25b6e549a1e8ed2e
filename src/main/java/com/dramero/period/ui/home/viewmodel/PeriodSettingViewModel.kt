/*
 * Shows a year-month-day picker dialog over the activity's content view, starting on the last
 * chosen date or on today, and stores the picked date in selectedDate. The picker's custom layout
 * has a complete button that pushes the wheel value through the builder callback and then closes
 * the dialog. It also inserts a PeriodBean off the main thread and reports back once the insert
 * finishes.
 */
package com.dramero.period.ui.home.viewmodel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.dramero.period.db.daobase.AppDatabase
import com.yuzuauntiefy.mensessay.R
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ColorUtil
import unnamed.PeriodBean
import unnamed.TimePickerBuilder
import unnamed.TimePickerView

class PeriodSettingViewModel : BaseViewModel<BaseRepository>() {

    /**
     * Assigned only in showTimePicker, which builds the layout whose complete button reads this
     * field.
     */
    private lateinit var timePicker: TimePickerView
    val selectedDate = MutableLiveData<Date>()

    fun showTimePicker(activity: Activity) {

        // Defaults to the current time when no date has been chosen yet, so the wheels open on
        // today.
        val mSelectedDate = Calendar.getInstance()

        selectedDate.value?.let {
            mSelectedDate.time = it
        }

        val builder = TimePickerBuilder(activity) { date: Date?, v: View? ->
            this@PeriodSettingViewModel.onDateSelected(date, v)
        }.setDividerColor(activity.resources.getColor(R.color.calender_fragment_picker_divider_color))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(0xFF000000.toInt())
            .setTextColorOut(ColorUtil.parseColor("#FFDFDFDF"))
            .setContentTextSize(20)
            .setLineSpacingMultiplier(3f)
            .g(false)
            .h(false)
            .setLayoutRes(R.layout.dialog_period_selector) { v ->
                bindPickerLayout(v)
                return@setLayoutRes
            }

        val window : Window? = activity.window
        val decorView : View? = window?.decorView
        val contentView : View? =  decorView?.findViewById(android.R.id.content)

        // The picker attaches to the activity's android.R.id.content frame instead of a separate
        // window.
        timePicker = builder.setDecorView(contentView as ViewGroup).build()
        timePicker.setDate(mSelectedDate)
        timePicker.show()
    }

    private fun bindPickerLayout(selectView: View) {
        val tvComplete = selectView.findViewById<TextView>(R.id.tv_complete)
        tvComplete.setOnClickListener { v -> onCompleteClick(v) }
    }

    private fun onDateSelected(date : Date?, v: View?) {
        selectedDate.value = date
    }

    private fun onCompleteClick(v: View) {
        // returnData feeds the current wheel date to the builder callback, onDateSelected, so it
        // must run before dismiss.
        timePicker.returnData()
        timePicker.dismiss()
    }

    /**
     * The DAO insert runs on Dispatchers.IO and is awaited, so onResult runs on viewModelScope's
     * dispatcher only after the insert returns without throwing.
     */
    fun insert(periodBean: PeriodBean, onResult: () -> Unit) {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                AppDatabase.instance.periodDao().insert(periodBean)
            }.await()

            onResult()
        }
    }
}
