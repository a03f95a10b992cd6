/*
 * Takes recorded audio as unsigned bytes and hands them, in a new coroutine, to VoiceStartSender.
 */
package com.valronia.home.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class VoiceStartRecordingCallback(
    private val model: HomeVebVIewViewModel
) {
    @OptIn(ExperimentalUnsignedTypes::class)
    operator fun invoke(it: UByteArray) {
        // Shares the backing array, no copy is made
        val bytes: ByteArray = it.asByteArray()
        // viewModelScope runs on the main dispatcher, so the later bridge send happens there.
        model.viewModelScope.launch {
            VoiceStartSender(bytes, model).invoke(this)
        }
    }
}
