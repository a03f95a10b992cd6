package com.valronia.middleware.common

import com.valronia.widget.html.HHJsBridgeX5WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs the failure, then reports it to the page on the main thread, because the error block calls
 * into the view.
 */
internal suspend fun downloadFileX5CatchBlock(
    error: Throwable,
    jsBridgeView: HHJsBridgeX5WebView
) {
    error.printStackTrace()
    withContext(Dispatchers.Main) { downloadFileX5ErrorBlock(jsBridgeView) }
}
