package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import org.joda.time.LocalDate

/**
 * Day cells of the home calendar: recorded period days a filled pink circle, predicted period days
 * a dashed pink ring, the ovulation day a filled purple circle, fertile days a light purple square;
 * today in bold, the checked day with a dark ring, days of other months faded.
 */
class CalendarAdapter(private val bean: PeriodBean) : com.necer.painter.CalendarAdapter() {

    override fun getCalendarItemView(context: Context): View =
        TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
        }

    override fun onBindCalendarView(view: View, localDate: LocalDate, isToday: Boolean, isChecked: Boolean, isCurrentMonth: Boolean) {
        val textView = view as TextView
        val day = localDate.toString()
        val dp = view.resources.displayMetrics.density
        val background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
        var textColor = if (isToday) PINK else Color.DKGRAY
        when (day) {
            in bean.dates -> {
                background.setColor(PINK)
                textColor = Color.WHITE
            }
            in bean.ovulationDays -> {
                background.setColor(PURPLE)
                textColor = Color.WHITE
            }
            in bean.allDays -> {
                background.setStroke((1 * dp).toInt(), PINK, 3 * dp, 2 * dp)
                textColor = PINK
            }
            in bean.easyPregnancyDays -> {
                background.shape = GradientDrawable.RECTANGLE
                background.cornerRadius = 6 * dp
                background.setColor(LIGHT_PURPLE)
                textColor = PURPLE
            }
        }
        if (isChecked) background.setStroke((2 * dp).toInt(), CHECKED)
        textView.background = background
        textView.text = localDate.dayOfMonth.toString()
        textView.setTextColor(textColor)
        textView.typeface = if (isToday) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textView.alpha = if (isCurrentMonth) 1f else 0.3f
    }

    private companion object {
        val PINK = Color.parseColor("#FFFB1A64")
        val PURPLE = Color.parseColor("#FF9C6ADE")
        val LIGHT_PURPLE = Color.parseColor("#FFEDE3FA")
        val CHECKED = Color.parseColor("#FF333333")
    }
}
