// Stand-in for the flexible-divider library: a horizontal divider of one size and colour after each item but the last.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(private val size: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun hasDivider(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) size else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.filter { hasDivider(it, parent) }.forEach {
            c.drawRect(it.left.toFloat(), it.bottom.toFloat(), it.right.toFloat(), (it.bottom + size).toFloat(), paint)
        }
    }

    class Builder(context: Context) {
        /**
         * Left unset, size 0 and colour 0 draw no divider here; the library, given no colour,
         * falls back to the theme's listDivider drawable.
         */
        private var size = 0
        private var color = 0

        fun size(px: Int) = apply { size = px }
        fun color(color: Int) = apply { this.color = color }
        fun build() = HorizontalDividerItemDecoration(size, color)
    }
}
