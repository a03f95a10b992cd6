/*
 * Sets a window's bar colours directly, and can let the layout extend under a transparent status
 * bar.
 */
package com.velrovan.mvvmfast.utils

import android.graphics.Color
import android.view.View
import android.view.Window

/**
 * Status and navigation bar settings of a window.
 */
object StatusBarCompat {
    fun setNavigationBarColor(window: Window, color: Int) {
        window.navigationBarColor = color
    }

    /** The content reaches under a transparent status bar. */
    fun setTransparentStatusBarAndFullScreen(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lays content out behind the status bar. LAYOUT_STABLE keeps the insets
        // fixed as the bars show or hide.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
