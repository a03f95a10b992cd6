package com.velrovan.mvvmfast.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.velrovan.mvvmfast.R

/**
 * A page's title bar: a back button at the left and the title in the middle.
 */
class CommonTitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val leftImageButton = ImageButton(context).apply {
        setImageResource(R.drawable.ic_title_back)
        setBackgroundColor(0)
    }
    val centerTextView = TextView(context).apply {
        setTextColor(context.getColor(R.color.text_color))
        textSize = 17f
        typeface = Typeface.DEFAULT_BOLD
    }

    init {
        addView(leftImageButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(centerTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setCenterText(text: CharSequence) {
        centerTextView.text = text
    }
}
