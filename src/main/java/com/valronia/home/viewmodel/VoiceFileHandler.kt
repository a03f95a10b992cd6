/*
 * Starts an upload of a recorded voice file in the view model's scope, carrying the voice
 * request's id so the reply can be matched.
 */
package com.valronia.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.valronia.middleware.bean.h5.VoiceBean
import java.io.File
import kotlinx.coroutines.launch

internal class VoiceFileHandler(
    private val model: HomeVebVIewViewModel,
    private val voice: VoiceBean
) {
    operator fun invoke(file: File?) {
        // A null file ends the call with nothing launched and no message sent.
        file ?: return
        val id: String = voice.id
        model.viewModelScope.launch {
            TempFileUploadTask(model, file, id).invoke()
        }
    }
}
