// Stand-in for the (obfuscated) PickerView date picker: an android.widget.DatePicker inside the caller's layout.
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

    /** Styling calls (d, k, i, j, b, f, g, h) are accepted and ignored. */
    fun d(color: Int) = this
    fun k(type: BooleanArray) = this
    fun i(color: Int) = this
    fun j(color: Int) = this
    fun b(size: Int) = this
    fun f(spacing: Float) = this
    fun g(flag: Boolean) = this
    fun h(flag: Boolean) = this
    fun e(res: Int, listener: CustomListener) = apply { layoutRes = res; customListener = listener }
    fun c(parent: ViewGroup) = apply { decorView = parent }
    fun build() = cx0(this)
}

class cx0(private val builder: TimePickerBuilder) {
    private val view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, builder.decorView, false)
    @Suppress("DEPRECATION")
    private val picker = DatePicker(builder.context, null, 0, android.R.style.Widget_DatePicker).apply { calendarViewShown = false }

    init {
        view.findViewById<FrameLayout>(R.id.timepicker).addView(picker)
        builder.customListener?.customLayout(view)
    }

    /** Sets the shown date. */
    fun A(calendar: Calendar) = picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

    /** Shows the picker over the builder's ViewGroup. */
    fun t() = builder.decorView!!.addView(view)

    /** Hands the picked day (at midnight) to the select listener. */
    fun z() = builder.listener.onTimeSelect(Calendar.getInstance().apply { clear(); set(picker.year, picker.month, picker.dayOfMonth) }.time, view)

    /** Removes the picker. */
    fun f() = (view.parent as? ViewGroup)?.removeView(view)
}
