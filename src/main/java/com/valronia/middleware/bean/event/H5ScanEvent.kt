package com.valronia.middleware.bean.event

import androidx.annotation.Keep

/**
 *
 *Desc: 扫码事件通信
 */
@Keep
data class H5ScanEvent(
    var code: String = ""
)
