package com.valronia.middleware.common

import com.valronia.widget.html.HHJsBridgeWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs the failure, then reports it on the main thread, since the error block calls into the web
 * view.
 */
internal suspend fun downloadFileWebCatchBlock(
    error: Throwable,
    jsBridgeView: HHJsBridgeWebView
) {
    error.printStackTrace()
    withContext(Dispatchers.Main) { downloadFileWebErrorBlock(jsBridgeView) }
}
