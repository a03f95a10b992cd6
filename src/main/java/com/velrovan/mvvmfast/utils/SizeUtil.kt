package com.velrovan.mvvmfast.utils

import com.blankj.utilcode.util.ScreenUtils

/** Sizes of this device's screen. */
object SizeUtil {
    /** The screen's height in pixels. */
    fun getHeight(): Int = ScreenUtils.getScreenHeight()
}
