package com.valronia.middleware.common

import android.content.Context
import com.valronia.widget.html.HHJsBridgeX5WebView
import kotlinx.coroutines.flow.catch
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp

internal suspend fun downloadFileX5Task(
    context: Context,
    url: String,
    jsBridgeView: HHJsBridgeX5WebView
) {
    // The file name is the current millisecond, e.g. <externalCacheDir>/<millis>.pdf, so two
    // downloads started in the same millisecond share one file.
    val path = "${context.externalCacheDir}/${System.currentTimeMillis()}.pdf"
    RxHttp.get(url)
        .toDownloadFlow(path)
        .catch { error -> downloadFileX5CatchBlock(error, jsBridgeView) }
        .collect(DownloadFileCollector(context, path, jsBridgeView, 0))
}
