package com.valronia.middleware.common

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PdfSaveSuccessBean
import com.valronia.widget.html.HHJsBridgeX5WebView

/**
 * Sends a result built from the payload's default values, not the status 200 used on success.
 */
internal suspend fun downloadFileX5ErrorBlock(
    jsBridgeView: HHJsBridgeX5WebView
) {
    val data =
        PdfSaveSuccessBean(payload = PdfSaveSuccessBean.Payload())
    jsBridgeView.send(GsonUtils.toJson(data))
}
