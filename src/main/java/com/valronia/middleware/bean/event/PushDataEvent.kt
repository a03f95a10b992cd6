package com.valronia.middleware.bean.event

import androidx.annotation.Keep

/**
 * 推送数据事件
 */
@Keep
data class PushDataEvent(
    val pushType: String = "notice",// 通知：notice
    val p3: String? = null,
    val title: String? = null, // 标题
    val content: String? = null // 内容
)
