package com.valronia.middleware.utils

/**
 * 请求码对应的回调集合
 */
class LambdaHolder(
    @JvmField
    val onSuccess: (result: Any?) -> Unit,
    val onBefore: () -> Unit = {},
    val onDefined: (result: Any?) -> Unit = {},
    val onCanceled: () -> Unit = {},
    @JvmField
    val onDenied: (List<String>) -> Unit = {}
)
