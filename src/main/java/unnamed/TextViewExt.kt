package unnamed

import android.widget.TextView

/** Puts the drawable at the end (right) of the text, bounds from its intrinsic size; 0 removes it. */
fun TextView.setIcon(res: Int) = setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)

fun TextView.setIconDrawable(res: Int) = setIcon(res)

object AdIconHelper {
    fun show(tv: TextView, res: Int) = tv.setIcon(res)
    fun hide(tv: TextView) = tv.setIcon(0)
}

object TextViewExt {
    fun setStartDrawable(tv: TextView, res: Int) = tv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
}

object TextViewUtil {
    fun setDrawable(tv: TextView, res: Int) = tv.setIcon(res)
}
