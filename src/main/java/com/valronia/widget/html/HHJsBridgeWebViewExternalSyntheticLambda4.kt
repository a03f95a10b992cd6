/*
 * Routes a jsbridge BridgeHandler call to one of seven static HHJsBridgeWebView methods that take
 * only the payload and callback, chosen by the integer fixed at construction.
 */
package com.valronia.widget.html

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

// Bridge handler that needs no web view; classId selects the handler to run.
class HHJsBridgeWebViewExternalSyntheticLambda4(private val classId: Int) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        when (classId) {
            0 -> HHJsBridgeWebView.staticBridgeHandler0(data, function)
            1 -> HHJsBridgeWebView.staticBridgeHandler1(data, function)
            2 -> HHJsBridgeWebView.staticBridgeHandler2(data, function)
            3 -> HHJsBridgeWebView.staticBridgeHandler3(data, function)
            4 -> HHJsBridgeWebView.staticBridgeHandler4(data, function)
            // Values of 6 and above, and negatives, fall through to staticBridgeHandler6.
            5 -> HHJsBridgeWebView.staticBridgeHandler5(data, function)
            else -> HHJsBridgeWebView.staticBridgeHandler6(data, function)
        }
    }
}
