/*
 * Each HHBridgeWebView starts with one until setDefaultHandler replaces it; the callback is left
 * uncalled.
 */
package com.valronia.widget.html.jsbridge

/**
 * Receives what the page sends without a handler name (WebViewJavascriptBridge.send). It answers
 * nothing; hosts override it to act on the data.
 */
open class HHDefaultHandler : HHBridgeHandler {
    override fun handler(data: String, function: HHCallBackFunction) {
    }
}
