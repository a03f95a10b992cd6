package com.valronia.middleware.common

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.middleware.bean.h5.FileBean
import com.valronia.middleware.config.network.Http
import com.valronia.widget.html.HHJsBridgeWebView
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 上传图片：WebView 返回值
 */
suspend fun FlowCollector<ChooseSuccessPayload.Payload>.emitUploadSuccessToWebView(
        bean: FileBean,
        localMedia: LocalMedia,
        uuids: List<String>,
        index: Int, jsBridgeView: HHJsBridgeWebView
) {
    // Same 200 payload as the JSBridge path; index must be within uuids and fileName non-null.
    val payload = ChooseSuccessPayload.Payload(
            "${Http.PIC_URL}/${bean.fileUrl}",
            200,
            localMedia.fileName!!,
            index,
            uuids[index]
    )
    val json = GsonUtils.toJson(ChooseSuccessPayload("chooseMultiplePhotos", payload, ""))
    Log.i("HHJsBridgeLog", "chooseMultiplePhotos: 发送数据$json")
    // The view is only touched on the main thread.
    withContext(Dispatchers.Main) {
        jsBridgeView.send(json)
    }
    // Emitted only after the page has been sent the JSON.
    emit(payload)
}
