package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.valronia.middleware.bean.h5.VoiceStatusBean

internal class VoiceConnectCallback(
    private val function: CallBackFunction
) {
    /**
     * Replies through the page's own callback, not through send, with the connection result.
     */
    operator fun invoke(value: Boolean) {
        val json = GsonUtils.toJson(VoiceStatusBean("voiceStartConnect", value))
        function.onCallBack(json)
    }
}
