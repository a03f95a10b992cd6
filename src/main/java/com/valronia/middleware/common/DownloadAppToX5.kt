package com.valronia.middleware.common

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DownloadBean
import com.valronia.middleware.utils.AndroidDownloadFactory
import com.valronia.widget.html.HHJsBridgeX5WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp

/**
 * Downloads url and reports progress, failure and completion to the X5 page as JSON messages. It
 * suspends until the flow ends.
 */
suspend fun downloadAppToX5(context: Context, url: String, jsBridgeView: HHJsBridgeX5WebView) {
    val factory = AndroidDownloadFactory(context)
    Log.d("downloadApp", "startApp")
    RxHttp.get(url)
        .addHeader("ioRequest", "true")
        .toDownloadFlow(factory, false)
        .onProgress {
            // Use Main dispatcher to ensure JS execution happens on UI thread
            withContext(Dispatchers.Main) {
                Log.d("downloadApp", "percent${it.progress}")
                val payload = DownloadBean.Payload(
                    progress = it.progress
                )

                val resultData = DownloadBean(
                    payload = payload,
                )
                jsBridgeView.send(GsonUtils.toJson(resultData))
            }
        }
        .catch { cause ->
            cause.printStackTrace()
            // Use Main dispatcher to ensure JS execution happens on UI thread
            withContext(Dispatchers.Main) {
                // 构建下载失败结果
                val payload = DownloadBean.Payload(
                    key = "下载失败: ${cause.message}",
                    status = "error"
                )

                val resultData = DownloadBean(
                    payload = payload,
                )
                jsBridgeView.send(GsonUtils.toJson(resultData))
            }
        }
        .collect(DownloadAppX5Collector(factory, jsBridgeView))
}
