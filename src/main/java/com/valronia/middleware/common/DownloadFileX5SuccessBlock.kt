package com.valronia.middleware.common

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PdfSaveSuccessBean
import com.valronia.widget.html.HHJsBridgeX5WebView

/**
 * Tells the page the file was saved, using status 200 and a fixed message.
 */
internal suspend fun downloadFileX5SuccessBlock(
    jsBridgeView: HHJsBridgeX5WebView
) {
    val data =
        PdfSaveSuccessBean(payload = PdfSaveSuccessBean.Payload(message = "保存成功", status = 200))
    jsBridgeView.send(GsonUtils.toJson(data))
}
