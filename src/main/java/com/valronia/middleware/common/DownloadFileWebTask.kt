package com.valronia.middleware.common

import android.content.Context
import com.valronia.widget.html.HHJsBridgeWebView
import kotlinx.coroutines.flow.catch
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp

internal suspend fun downloadFileWebTask(
    context: Context,
    url: String,
    jsBridgeView: HHJsBridgeWebView
) {
    // The file name is the current millisecond, so downloads started in the same millisecond write
    // to the same path.
    val path = "${context.externalCacheDir}/${System.currentTimeMillis()}.pdf"
    RxHttp.get(url)
        .toDownloadFlow(path)
        .catch { error -> downloadFileWebCatchBlock(error, jsBridgeView) }
        .collect(DownloadFileCollector(context, path, jsBridgeView, 1))
}
