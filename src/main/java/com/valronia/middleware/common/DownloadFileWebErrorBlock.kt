package com.valronia.middleware.common

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PdfSaveSuccessBean
import com.valronia.widget.html.HHJsBridgeWebView

/**
 * Sends the payload's default values, which sets it apart from the status 200 success result.
 */
internal suspend fun downloadFileWebErrorBlock(
    jsBridgeView: HHJsBridgeWebView
) {
    val data =
        PdfSaveSuccessBean(payload = PdfSaveSuccessBean.Payload())
    jsBridgeView.send(GsonUtils.toJson(data))
}
