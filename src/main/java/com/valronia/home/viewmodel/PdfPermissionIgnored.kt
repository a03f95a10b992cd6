/*
 * Boolean callback that discards the permission result and returns Unit.
 */
package com.valronia.home.viewmodel

/**
 * 权限结果回调，不做任何处理
 */
internal object PdfPermissionIgnored : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) = Unit
}
