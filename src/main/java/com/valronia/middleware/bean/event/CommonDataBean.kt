package com.valronia.middleware.bean.event

import androidx.annotation.Keep

/**
 *Desc: 事件通信entity
 */
@Keep
data class CommonDataBean(
    var isShowTab: Boolean? = null,
    var toMain: Boolean = false,
    var payload: String = "",
    var index: Int = -1
)
