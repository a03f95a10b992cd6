package com.valronia.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.VoiceBean
import kotlinx.coroutines.launch

internal class VoiceStartBytesHandler(
    private val viewModel: HomeViewModel
) : (UByteArray) -> Unit {
    override fun invoke(it: UByteArray) {
        viewModel.viewModelScope.launch {
            // Unsigned bytes become signed before Gson serializes them, so 200 is sent as -56.
            val bytes = it.toByteArray()
            val voiceBeanJson = GsonUtils.toJson(VoiceBean("voiceStart", VoiceBean.Payload(bytes)))
            viewModel.jsBridgeView.send(voiceBeanJson)
        }
    }
}
