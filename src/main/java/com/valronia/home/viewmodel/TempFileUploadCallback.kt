/*
 * Turns a finished upload into a message for the web page. The returned relative path is joined
 * onto Http.PIC_URL and packed with the event name audioFileUrl, the request id and the code 200.
 * Gson serializes it to JSON, which is logged and then sent over the bridge.
 */
package com.valronia.home.viewmodel

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.AudioFilePayload
import com.valronia.middleware.bean.h5.FileBean
import com.valronia.middleware.config.network.Http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TempFileUploadCallback(
    private val model: HomeVebVIewViewModel,
    private val id: String
) {
    suspend operator fun invoke(bean: FileBean) {
        // For example, a fileUrl of a/b.mp3 becomes PIC_URL followed by /a/b.mp3.
        val fileUrl = "${Http.PIC_URL}/${bean.fileUrl}"
        val json = GsonUtils.toJson(
            AudioFilePayload(
                "audioFileUrl",
                fileUrl,
                id,
                200
            )
        )
        Log.e("HHJsBridgeLog", "AudioFile: 发送数据$json")

        // The bridge must be used on the main thread
        withContext(Dispatchers.Main) {
            model.jsBridgeView.send(json)
        }
    }
}
