/*
 * Routes a jsbridge BridgeHandler call to one of fourteen extraBridgeHandler methods on
 * HHJsBridgeWebView. Each one receives the web view stored at construction along with the incoming
 * payload and callback. The integer chosen at construction never changes, so each instance calls
 * the same method every time.
 */
package com.valronia.widget.html

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

// Bridge handler bound to a web view; classId selects the handler to run.
class HHJsBridgeWebViewExternalSyntheticLambda5(private val view: HHJsBridgeWebView, private val classId: Int) : BridgeHandler {
    /**
     * Null data or a null callback is passed on unchanged, so null handling belongs to the target
     * method.
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        when (classId) {
            0 -> HHJsBridgeWebView.extraBridgeHandler0(view, data, function)
            1 -> HHJsBridgeWebView.extraBridgeHandler1(view, data, function)
            2 -> HHJsBridgeWebView.extraBridgeHandler2(view, data, function)
            3 -> HHJsBridgeWebView.extraBridgeHandler3(view, data, function)
            4 -> HHJsBridgeWebView.extraBridgeHandler4(view, data, function)
            5 -> HHJsBridgeWebView.extraBridgeHandler5(view, data, function)
            6 -> HHJsBridgeWebView.extraBridgeHandler6(view, data, function)
            7 -> HHJsBridgeWebView.extraBridgeHandler7(view, data, function)
            8 -> HHJsBridgeWebView.extraBridgeHandler8(view, data, function)
            9 -> HHJsBridgeWebView.extraBridgeHandler9(view, data, function)
            10 -> HHJsBridgeWebView.extraBridgeHandler10(view, data, function)
            11 -> HHJsBridgeWebView.extraBridgeHandler11(view, data, function)
            // Indexes of 13 and up, and negatives, all land on extraBridgeHandler13.
            12 -> HHJsBridgeWebView.extraBridgeHandler12(view, data, function)
            else -> HHJsBridgeWebView.extraBridgeHandler13(view, data, function)
        }
    }
}
