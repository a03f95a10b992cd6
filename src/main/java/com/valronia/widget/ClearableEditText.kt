/*
 * The icon is the platform's close drawable at half its own size. It is set as the end compound
 * drawable on creation and after every text change, and lifting a touch within the end padding
 * clears the text.
 */
package com.valronia.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

/**
 * An input with a clear button at its end while it holds text; a tap on the button empties it.
 */
class ClearableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private val clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)!!.apply {
        setBounds(0, 0, intrinsicWidth / 2, intrinsicHeight / 2)
    }

    init {
        showClearIcon()
        doAfterTextChanged { showClearIcon() }
    }

    private fun showClearIcon() = setCompoundDrawablesRelative(null, null, if (text.isNullOrEmpty()) null else clearIcon, null)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // E.g. width 600 and totalPaddingEnd 80 clear on a lift at x 520 or more; other touches go
        // to the normal handling.
        if (event.action == MotionEvent.ACTION_UP && !text.isNullOrEmpty() && event.x >= width - totalPaddingEnd) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
