package com.valronia.widget.html

import com.valronia.widget.html.jsbridge.HHCallBackFunction

internal class HHJsBridgeX5WebView_registerCommonHandlers_41_1(
    private val function: HHCallBackFunction
) : Function0<Unit> {

    override fun invoke() {
        // The page receives this exact text, so changing it changes the bridge reply.
        function.onCallBack("onGranted")
    }
}
