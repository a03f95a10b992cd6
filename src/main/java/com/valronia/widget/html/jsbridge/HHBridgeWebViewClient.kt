/*
 * injectBridge runs after every finished load, so each new page gets the script again; the first
 * load also flushes the data queued by send.
 */
package com.valronia.widget.html.jsbridge

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Puts the page-side bridge script into every page the view finishes loading.
 */
open class HHBridgeWebViewClient(private val webView: HHBridgeWebView) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        webView.injectBridge()
    }
}
