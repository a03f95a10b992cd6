package com.valronia.middleware.bean.event

import androidx.annotation.Keep

/**
 *
 *Title: 唤醒登录事件
 */
@Keep
data class H5LoginEvent(
    var path: String = ""
)
