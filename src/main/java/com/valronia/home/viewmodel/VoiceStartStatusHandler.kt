package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.VoiceStatusBean
import com.valronia.widget.html.jsbridge.HHCallBackFunction

/**
 * 监听录音,事件监听录音的开始
 */
internal class VoiceStartStatusHandler(
    private val function: HHCallBackFunction
) : (Boolean) -> Unit {
    /**
     * Replies through the given callback rather than jsBridgeView, passing connect through
     * unchanged.
     */
    override fun invoke(connect: Boolean) {
        val beanJson = GsonUtils.toJson(VoiceStatusBean("voiceStartConnect", connect))
        function.onCallBack(beanJson)
    }
}
