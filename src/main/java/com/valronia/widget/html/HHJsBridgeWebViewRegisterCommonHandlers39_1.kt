package com.valronia.widget.html

import com.github.lzyzsd.jsbridge.CallBackFunction

internal class HHJsBridgeWebViewRegisterCommonHandlers39_1(private val function: CallBackFunction) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Sends the exact string onGranted back through the bridge callback.
        function.onCallBack("onGranted");
    }
}
