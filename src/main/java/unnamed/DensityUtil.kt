/*
 * Converts dp and sp to pixels using the system display metrics, and wraps Color.parseColor.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue

object DensityUtil {
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 is 13.75,
     * plus 0.5 is 14.25, so 14 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

fun dp2px(dp: Int): Int = DensityUtil.dpToPx(dp)

/** This many sp, in px. */
val Int.sp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

object ColorUtil {
    fun parseColor(s: String): Int = Color.parseColor(s)
}
