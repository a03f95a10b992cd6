package com.valronia.home.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.ktx.netCatch
import com.velrovan.mvvmfast.ktx.next
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.AudioFilePayload
import com.valronia.middleware.bean.h5.VoiceBean
import com.valronia.middleware.config.network.Http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class VoiceStartFileHandler(
    private val viewModel: HomeViewModel,
    private val voice: VoiceBean
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        // A null file sends nothing back to the page.
        if (file != null) {
            val path = file.path
            // Read once before launching so both the error and success replies carry this id.
            val id = voice.id
            viewModel.viewModelScope.launch {
                viewModel.uploadFileFlow(path).netCatch {
                    // On upload failure the page gets an empty URL with code 400; success uses
                    // 200.
                    val error = GsonUtils.toJson(AudioFilePayload("audioFileUrl", "", id, 400))
                    Log.d("HHJsBridgeLog", "uploadFile: 发送数据$error")
                    viewModel.jsBridgeView.send(error)
                }.next {
                    val audioBean = AudioFilePayload(
                        "audioFileUrl",
                        "${Http.PIC_URL}/${it.fileUrl}",
                        id,
                        200,
                    )
                    val json = GsonUtils.toJson(audioBean)
                    Log.d("HHJsBridgeLog", "AudioFile: 发送数据$json")
                    // Sending to jsBridgeView is moved onto the main thread.
                    withContext(Dispatchers.Main) {
                        viewModel.jsBridgeView.send(json)
                    }
                }
            }
        }
    }
}
