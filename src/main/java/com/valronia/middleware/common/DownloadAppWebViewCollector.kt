package com.valronia.middleware.common

import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DownloadBean
import com.valronia.middleware.utils.AndroidDownloadFactory
import com.valronia.widget.html.HHJsBridgeWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Same as the X5 collector but for HHJsBridgeWebView: each emitted Uri posts one "complete"
 * message to the page.
 */
class DownloadAppWebViewCollector(
    private val factory: AndroidDownloadFactory,
    private val jsBridgeView: HHJsBridgeWebView
) : FlowCollector<Uri> {

    override suspend fun emit(value: Uri) {
        Log.d("downloadApp", "complete")
        // The path is read before the switch to Main, and a null path goes out as an empty string.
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
