/*
 * An ItemDecoration set up through its Builder. getItemOffsets reserves size px after each
 * qualifying item, and onDraw paints a rectangle in the builder's colour into that same gap. Both
 * go through hasDivider, so the gap and the line always appear together. The paint reads the
 * colour once, at construction. The builder is kept and its other fields are read on each pass, so
 * later builder calls change sizes and margins but not the colour.
 */
package com.velrovan.mvvmfast.utils.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A solid divider after each item of a list: a vertical line right of each column, or with
 * horizontal() a horizontal line under each row. Sizes are in pixels; the margins shorten the
 * line at its ends.
 */
class RecyclerViewDivider private constructor(private val builder: Builder) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = builder.color }

    /**
     * A view with no adapter position, such as one animating out, gets neither gap nor line. With
     * hideLast set and 5 items, only positions 0 to 3 get dividers.
     */
    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A missing adapter counts as 0 items, which makes count - 1 equal -1, a position no child
        // has.
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && !(builder.hideLast && position == count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        if (builder.horizontal) outRect.bottom = builder.size else outRect.right = builder.size
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (builder.horizontal) {
                // Draws from child.bottom down to child.bottom + size, inset by the left and right
                // margins. A child spanning x 0 to 300, with margins of 16 each, gets a line from
                // 16 to 284. The top and bottom margins apply only to vertical lines.
                val top = child.bottom.toFloat()
                canvas.drawRect((child.left + builder.left).toFloat(), top,
                    (child.right - builder.right).toFloat(), top + builder.size, paint)
            } else {
                // Draws from child.right to child.right + size, inset by the top and bottom
                // margins. A child spanning y 0 to 120, with topMargin 10, gets a line from 10 to
                // 120.
                val left = child.right.toFloat()
                canvas.drawRect(left, (child.top + builder.top).toFloat(),
                    left + builder.size, (child.bottom - builder.bottom).toFloat(), paint)
            }
        }
    }

    class Builder internal constructor() {
        internal var left = 0
        internal var right = 0
        internal var top = 0
        internal var bottom = 0
        internal var color = 0
        internal var size = 0
        internal var hideLast = false
        internal var horizontal = false

        fun leftMargin(px: Int) = apply { left = px }
        fun rightMargin(px: Int) = apply { right = px }
        fun topMargin(px: Int) = apply { top = px }
        fun bottomMargin(px: Int) = apply { bottom = px }
        fun color(color: Int, size: Int) = apply { this.color = color; this.size = size }
        fun hideLastDecoration() = apply { hideLast = true }
        fun horizontal() = apply { horizontal = true }
        fun build() = RecyclerViewDivider(this)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder()
    }
}
