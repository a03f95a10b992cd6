package com.valronia.middleware.common

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.ChooseAllPayload
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.widget.html.HHJsBridgeX5WebView

fun sendSelectedPdfs(it: List<ChooseSuccessPayload.Payload>, jsBridgeView: HHJsBridgeX5WebView) {
    // Wraps the whole selection in one chooseMultiplePdfs message, so the page receives every PDF
    // in a single send.
    val chooseAllPdf = ChooseAllPayload("chooseMultiplePdfs", ChooseAllPayload.Payload(it, 666, ""), "")
    val text = GsonUtils.toJson(chooseAllPdf)
    jsBridgeView.send(text)
    Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据$text")
}
