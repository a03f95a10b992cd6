package com.valronia.middleware.common

import com.valronia.widget.html.HHJsBridgeX5WebView

// 发送数据
class UploadPdfsSendPhotoInfo(
    // 返回H5的组件
    private val jsBridgeView: HHJsBridgeX5WebView,
    // 发送的数据
    private val jsPhotoInfo: String,
) {
    // 调用H5 发送数据
    suspend operator fun invoke() {
        // No thread switch here; UploadPdfsFlowSuccess wraps this call in Dispatchers.Main.
        jsBridgeView.send(jsPhotoInfo)
    }
}
