/*
 * Forwards one jsbridge BridgeHandler call to a static HHJsBridgeWebView method, passing along the
 * web view held at construction so the static code can act on that instance. A single class covers
 * thirty targets, and the integer fixed at construction decides which static method gets every
 * call. Only those two values are stored, and nothing is returned here; any reply to the page goes
 * through the CallBackFunction passed on.
 */
package com.valronia.widget.html

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

// Bridge handler bound to a web view; classId selects the handler to run.
class HHJsBridgeWebViewExternalSyntheticLambda3(private val view: HHJsBridgeWebView, private val classId: Int) : BridgeHandler {
    /**
     * Both data and function are nullable and are handed over untouched, so checks for a null or
     * empty payload are left to the chosen static method.
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        when (classId) {
            0 -> HHJsBridgeWebView.bridgeHandler0(view, data, function)
            1 -> HHJsBridgeWebView.bridgeHandler1(view, data, function)
            2 -> HHJsBridgeWebView.bridgeHandler2(view, data, function)
            3 -> HHJsBridgeWebView.bridgeHandler3(view, data, function)
            4 -> HHJsBridgeWebView.bridgeHandler4(view, data, function)
            5 -> HHJsBridgeWebView.bridgeHandler5(view, data, function)
            6 -> HHJsBridgeWebView.bridgeHandler6(view, data, function)
            7 -> HHJsBridgeWebView.bridgeHandler7(view, data, function)
            8 -> HHJsBridgeWebView.bridgeHandler8(view, data, function)
            9 -> HHJsBridgeWebView.bridgeHandler9(view, data, function)
            10 -> HHJsBridgeWebView.bridgeHandler10(view, data, function)
            11 -> HHJsBridgeWebView.bridgeHandler11(view, data, function)
            12 -> HHJsBridgeWebView.bridgeHandler12(view, data, function)
            13 -> HHJsBridgeWebView.bridgeHandler13(view, data, function)
            14 -> HHJsBridgeWebView.bridgeHandler14(view, data, function)
            15 -> HHJsBridgeWebView.bridgeHandler15(view, data, function)
            16 -> HHJsBridgeWebView.bridgeHandler16(view, data, function)
            17 -> HHJsBridgeWebView.bridgeHandler17(view, data, function)
            18 -> HHJsBridgeWebView.bridgeHandler18(view, data, function)
            19 -> HHJsBridgeWebView.bridgeHandler19(view, data, function)
            20 -> HHJsBridgeWebView.bridgeHandler20(view, data, function)
            21 -> HHJsBridgeWebView.bridgeHandler21(view, data, function)
            22 -> HHJsBridgeWebView.bridgeHandler22(view, data, function)
            23 -> HHJsBridgeWebView.bridgeHandler23(view, data, function)
            24 -> HHJsBridgeWebView.bridgeHandler24(view, data, function)
            25 -> HHJsBridgeWebView.bridgeHandler25(view, data, function)
            26 -> HHJsBridgeWebView.bridgeHandler26(view, data, function)
            27 -> HHJsBridgeWebView.bridgeHandler27(view, data, function)
            // classId is not range-checked: 29 and any value outside 0..28, such as -1 or 30, all
            // reach bridgeHandler29 rather than throwing.
            28 -> HHJsBridgeWebView.bridgeHandler28(view, data, function)
            else -> HHJsBridgeWebView.bridgeHandler29(view, data, function)
        }
    }
}
