/*
 * Shortcuts for view visibility and clicks; hide uses GONE, so hidden views also give up their
 * layout space.
 */
package unnamed

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

fun View.setClickListener(block: (View) -> Unit) = setOnClickListener(block)

object ViewUtil {
    fun show(v: View) = v.show()
    fun hide(v: View) = v.hide()
}
