/*
 * Two keyboard helpers based on the window's visible frame. The class listens to global layouts of
 * the activity's content view and resizes it, and keyboardHeight reports the keyboard's height for
 * any view. Both count a gap of more than a quarter of the root view's height as the keyboard.
 */
package com.valronia.middleware.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Keeps a full-screen activity's content above the soft keyboard: whenever the visible part of the
 * window changes, the content is resized to it.
 */
class SoftHideKeyBoardUtil(activity: Activity) {
    private val content: View = activity.findViewById<View>(android.R.id.content)!!
    private var usableHeightPrevious = 0

    init {
        content.viewTreeObserver.addOnGlobalLayoutListener { resizeContent() }
    }

    private fun resizeContent() {
        val rect = Rect()
        content.getWindowVisibleDisplayFrame(rect)
        val usableHeight = rect.bottom
        // Layouts at an unchanged height are skipped, so the layout that requestLayout below
        // triggers does not resize again.
        if (usableHeight != usableHeightPrevious && usableHeight > 0) {
            val fullHeight = content.rootView.height
            // Above a quarter of the screen the difference is the keyboard, so the content ends
            // where the visible area does; otherwise it fills the window again.
            content.layoutParams.height = if (fullHeight - usableHeight > fullHeight / 4) usableHeight else FrameLayout.LayoutParams.MATCH_PARENT
            content.requestLayout()
            usableHeightPrevious = usableHeight
        }
    }
}

/**
 * The soft keyboard's height over this view's window; below a quarter of the screen the difference
 * is bars, not the keyboard, and the height is 0.
 */
fun View.keyboardHeight(): Int {
    val rect = Rect()
    getWindowVisibleDisplayFrame(rect)
    // E.g. root 2000 and visible bottom 1200 give 800, which is over 500, so 800 is returned;
    // bottom 1900 gives 100, and 0 is returned.
    val keyboardHeight = rootView.height - rect.bottom
    return if (keyboardHeight > rootView.height / 4) keyboardHeight else 0
}
