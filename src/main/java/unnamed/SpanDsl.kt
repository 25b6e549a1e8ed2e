/*
 * Builds styled text. buildSpan runs a block that appends plain and styled pieces to one
 * SpannableStringBuilder. Each styled piece collects its spans in a fresh SpanStyle, and those
 * spans are then set over exactly that piece's range.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Collects text pieces: `buildSpan { appendText(..); appendStyled(..) { .. } }.build()`. */
class SpanBuilder {
    internal val text = SpannableStringBuilder()
    /**
     * Returns the live builder, not a copy, so appending later changes text that was already
     * handed out.
     */
    fun build(): CharSequence = text
}

/** The spans one styled piece gets. */
class SpanStyle {
    internal val spans = mutableListOf<Any>()
    fun foregroundColor(color: Int) {
        spans += ForegroundColorSpan(color)
    }

    fun textSize(px: Int) {
        spans += AbsoluteSizeSpan(px)
    }

    /** The piece's colour stays as foregroundColor set it (no link colour, no underline). */
    fun onClick(block: () -> Unit) {
        spans += object : ClickableSpan() {
            override fun onClick(widget: View) = block()
            override fun updateDrawState(ds: TextPaint) {}
        }
    }
}

fun buildSpan(block: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder().apply(block)

fun SpanBuilder.appendText(text: CharSequence) {
    this.text.append(text)
}

fun SpanBuilder.appendStyled(text: CharSequence, block: SpanStyle.() -> Unit) {
    val start = this.text.length
    this.text.append(text)
    SpanStyle().apply(block).spans.forEach {
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later from taking the style: a piece at
        // 3..5 still covers only 3..5 after more text is added.
        this.text.setSpan(it, start, this.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
