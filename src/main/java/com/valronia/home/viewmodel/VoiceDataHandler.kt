/*
 * Turns each raw audio chunk into a JSON string built from a VoiceBean and hands it to the view
 * model's jsBridgeView, switching to the main dispatcher before sending.
 */
package com.valronia.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.VoiceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 实时音频数据回调
 *
 * 在主线程把音频数据以 "voiceStart" 消息发送给 H5
 */
internal class VoiceDataHandler(
    private val model: Home2ViewModel
) : (UByteArray) -> Unit {

    override fun invoke(bytes: UByteArray) {
        // Each chunk gets its own coroutine in viewModelScope, so sends stop once the view model
        // is cleared.
        model.viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val voiceStart = VoiceBean(
                    type = "voiceStart",
                    payload = VoiceBean.Payload(bytes)
                )

                val data = GsonUtils.toJson(voiceStart)
                model.jsBridgeView.send(data)
            }
        }
    }

}
