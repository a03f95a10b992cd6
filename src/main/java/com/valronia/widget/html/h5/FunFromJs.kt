/*
 * Serialises an H5DataBean tagged schemeParams with utilcode's Gson and sends it to the page's
 * default bridge handler. One overload serves the X5 HHBridgeWebView, where the data waits until
 * the bridge is injected. The other serves the library's BridgeWebView.
 */
package com.valronia.widget.html.h5

import com.blankj.utilcode.util.GsonUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.valronia.middleware.bean.h5.H5DataBean
import com.valronia.widget.html.jsbridge.HHBridgeWebView

/**
 * Data the app hands to the page's functions.
 */
object FunFromJs {
    /** The parameters of the deep link that opened the app. */
    fun setSchemeParams(view: HHBridgeWebView, params: String) {
        view.send(GsonUtils.toJson(H5DataBean("schemeParams", params)))
    }

    /** The same, for a page in the system WebView. */
    fun setSchemeParams(view: BridgeWebView, params: String) {
        view.send(GsonUtils.toJson(H5DataBean("schemeParams", params)))
    }
}
