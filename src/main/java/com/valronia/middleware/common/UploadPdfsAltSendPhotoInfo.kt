package com.valronia.middleware.common

import com.valronia.widget.html.HHJsBridgeWebView

// 发送数据
class UploadPdfsAltSendPhotoInfo(
    // 返回H5的组件
    private val jsBridgeView: HHJsBridgeWebView,
    // 发送的数据
    private val jsPhotoInfo: String,
) {
    // 调用H5 发送数据
    suspend operator fun invoke() {
        // No thread switch here; the caller picks the dispatcher for the view call.
        jsBridgeView.send(jsPhotoInfo)
    }
}
