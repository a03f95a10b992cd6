/*
 * Resizes a view by editing its existing layout params and assigning them back.
 */
package com.velrovan.mvvmfast.ktx

import android.view.View

/** Gives the view this size in px. */
fun View.setWidthHeight(width: Int, height: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}
