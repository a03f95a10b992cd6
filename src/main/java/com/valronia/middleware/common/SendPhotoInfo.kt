package com.valronia.middleware.common

import com.valronia.widget.html.HHJsBridgeX5WebView

/**
 * 主动发送图片信息到 H5
 */
internal class SendPhotoInfo(
    private val jsBridgeView: HHJsBridgeX5WebView,
    private val jsPhotoInfo: String,
) {

    /**
     * Sends jsPhotoInfo as given, without wrapping it in a payload.
     */
    suspend operator fun invoke() {
        jsBridgeView.send(jsPhotoInfo)
    }
}
