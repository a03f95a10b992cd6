package com.valronia.middleware.bean.event

import androidx.annotation.Keep

/**
 * 屏幕亮灭状态
 */
@Keep
data class ScreenActionBean(
    var isScreenOn: Boolean = false
)
