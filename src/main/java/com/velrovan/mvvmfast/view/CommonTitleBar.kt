/*
 * Builds its three children in code and places them in a FrameLayout by gravity: start, centre and
 * end. The right-hand text starts GONE, and setRightText makes it VISIBLE; nothing here hides it
 * again. The children are public, so callers set click listeners and further styling on them
 * directly.
 */
package com.velrovan.mvvmfast.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.velrovan.mvvmfast.R

/**
 * A page's title bar: a back button at the left, the title in the middle and a text menu at the
 * right, hidden until it has a text.
 */
class CommonTitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val leftImageButton = ImageButton(context).apply {
        setImageResource(R.drawable.ic_title_back)
        setBackgroundColor(Color.TRANSPARENT)
    }
    val centerTextView = TextView(context).apply {
        setTextColor(context.getColor(R.color.text_color))
        textSize = 17f
        typeface = Typeface.DEFAULT_BOLD
    }

    val rightTextView = TextView(context).apply {
        // 16 dp of horizontal padding, converted by the dp helper below; at density 3.0 that is 48
        // px.
        setPadding(16.dp, 0, 16.dp, 0)
        gravity = Gravity.CENTER
        textSize = 15f
        visibility = GONE
    }

    init {
        // MATCH_PARENT height makes the back button and the menu span the bar's full height. The
        // title only wraps its text and is centred.
        addView(leftImageButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(centerTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    /**
     * Truncates toward zero, so 5 dp at density 1.5 gives 7.5, which becomes 7 px.
     */
    private val Int.dp get() = (this * resources.displayMetrics.density).toInt()

    fun setCenterText(text: CharSequence) {
        centerTextView.text = text
    }

    fun setRightText(text: CharSequence) {
        rightTextView.text = text
        rightTextView.visibility = VISIBLE
    }
}
