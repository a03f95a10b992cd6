package com.valronia.widget.html

import com.github.lzyzsd.jsbridge.CallBackFunction

internal class HHJsBridgeWebViewRegisterCommonHandlers39_2(private val function: CallBackFunction) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Sends the exact string onDenied, so the page must match it literally.
        function.onCallBack("onDenied");
    }
}
