package com.valronia.middleware.utils

/**
 * 请求码对应的回调集合
 */
class LambdaHolder(
    val onSuccess: (result: Any?) -> Unit,
    val onBefore: () -> Unit = {},
    val onDefined: (result: Any?) -> Unit = {},
    val onCanceled: () -> Unit = {},
    val onDenied: (List<String>) -> Unit = {}
)
