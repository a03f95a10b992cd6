package com.valronia.middleware.common

import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DownloadBean
import com.valronia.middleware.utils.AndroidDownloadFactory
import com.valronia.widget.html.HHJsBridgeX5WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Final collector of the download flow: each emitted Uri posts one "complete" message to the page.
 */
class DownloadAppX5Collector(
    private val factory: AndroidDownloadFactory,
    private val jsBridgeView: HHJsBridgeX5WebView
) : FlowCollector<Uri> {

    override suspend fun emit(value: Uri) {
        Log.d("downloadApp", "complete")
        // The path is read before the switch to Main, and a null path is sent as an empty string.
        val path = factory.getFilePath()
        // Use Main dispatcher to ensure JS execution happens on UI thread
        withContext(Dispatchers.Main) {
            // 构建下载完成结果
            val payload = DownloadBean.Payload(
                key = "下载成功",
                status = "complete",
                path = path ?: ""
            )

            val completeBean = DownloadBean(
                payload = payload,
            )
            jsBridgeView.send(GsonUtils.toJson(completeBean))
        }
    }
}
