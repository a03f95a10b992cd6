package com.valronia.middleware.common

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PdfSaveSuccessBean
import com.valronia.widget.html.HHJsBridgeX5WebView

fun sendPdfSaveSuccess(
    jsBridgeView: HHJsBridgeX5WebView
) {
    val payload = PdfSaveSuccessBean.Payload()
    val result = PdfSaveSuccessBean(
        payload = payload,
    )
    // There is no dispatcher switch here, so send runs on the caller's thread.
    jsBridgeView.send(GsonUtils.toJson(result))
}
