// Stand-in for the PickerView date picker: an android.widget.DatePicker inside the caller's layout.
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import com.yuzuauntiefy.mensessay.R
import java.util.Calendar
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date?, v: View?)
}

fun interface CustomListener {
    fun customLayout(v: View)
}

class TimePickerBuilder(val context: Context, val listener: OnTimeSelectListener) {
    var layoutRes = 0
    var customListener: CustomListener? = null
    var decorView: ViewGroup? = null

    /** Styling calls (divider, type, colours, sizes, spacing, g, h) are accepted and ignored. */
    fun setDividerColor(color: Int) = this
    fun setType(type: BooleanArray) = this
    fun setTextColorCenter(color: Int) = this
    fun setTextColorOut(color: Int) = this
    fun setContentTextSize(size: Int) = this
    fun setLineSpacingMultiplier(spacing: Float) = this
    fun g(flag: Boolean) = this
    fun h(flag: Boolean) = this
    fun setLayoutRes(res: Int, listener: CustomListener) = apply { layoutRes = res; customListener = listener }
    fun setDecorView(parent: ViewGroup) = apply { decorView = parent }
    fun build() = TimePickerView(this)
}

class TimePickerView(private val builder: TimePickerBuilder) {
    private val view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, builder.decorView, false)
    @Suppress("DEPRECATION")
    private val picker = DatePicker(builder.context, null, 0, android.R.style.Widget_DatePicker).apply { calendarViewShown = false }

    init {
        view.findViewById<FrameLayout>(R.id.timepicker).addView(picker)
        builder.customListener?.customLayout(view)
    }

    /** Sets the shown date. */
    fun setDate(calendar: Calendar) = picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

    /** Shows the picker over the builder's ViewGroup. */
    fun show() = builder.decorView!!.addView(view)

    /** Hands the picked day (at midnight) to the select listener. */
    fun returnData() = builder.listener.onTimeSelect(Calendar.getInstance().apply { clear(); set(picker.year, picker.month, picker.dayOfMonth) }.time, view)

    /** Removes the picker. */
    fun dismiss() = (view.parent as? ViewGroup)?.removeView(view)
}
