/*
 * Wraps audio bytes in a voiceStart VoiceBean, serializes it with Gson and sends the JSON over the
 * web view bridge.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.VoiceBean
import kotlinx.coroutines.CoroutineScope

internal class VoiceStartSender(
    private val bytes: ByteArray,
    private val model: HomeVebVIewViewModel
) {
    operator fun invoke(scope: CoroutineScope) {
        // Gson writes a ByteArray as signed numbers, so unsigned values above 127 appear negative.
        val json = GsonUtils.toJson(VoiceBean("voiceStart", VoiceBean.Payload(bytes)))
        model.jsBridgeView.send(json)
    }
}
