package com.valronia.middleware.common

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PdfSaveSuccessBean
import com.valronia.widget.html.HHJsBridgeWebView

/**
 * Reports the save to the page with status 200 and a fixed message.
 */
internal suspend fun downloadFileWebSuccessBlock(
    jsBridgeView: HHJsBridgeWebView
) {
    val data =
        PdfSaveSuccessBean(payload = PdfSaveSuccessBean.Payload(message = "保存成功", status = 200))
    jsBridgeView.send(GsonUtils.toJson(data))
}
