/*
 * When the picker returns photos, encodes each one to Base64 through the model and gives it a
 * generated id. It sends the page a "sendChoosePhotos" message with the photo count, an optional
 * message id and the file entries. Only after that send does it start the model's picture upload
 * with the same media list and ids, in the same order. A null result does nothing: no coroutine is
 * launched and nothing is sent. The work runs in viewModelScope and switches to the main thread
 * only for the bridge send.
 */
package com.valronia.home.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.ChooseMutPayload
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import com.valronia.middleware.utils.LocationHelper
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectMultiplePicCallback(
    private val model: HomeVebVIewViewModel,
    private val data: String,
    private val payload: ChooseMutPayload
) : (List<LocalMedia>?) -> Unit {
    override fun invoke(result: List<LocalMedia>?) {
        result?.let {
            model.viewModelScope.launch {

                // 先处理文件路径和生成ID
                val filePayloads = it.map { localMedia ->
                    val base64String = model.convertLocalMediaToBase64(localMedia)
                    val id = LocationHelper.getRandomString()
                    ChooseOcrNumPayload.Payload.FilePayload(
                        content = base64String,
                        filename = localMedia.fileName,
                        id = id
                    )
                }

                // 提取ID列表
                val idList = filePayloads.map { it.id }
                val imageNum = it.size
                var msgId = ""
                // The request's msg_id is echoed only when the original data string is neither
                // empty nor "{}". For "{}", the page receives an empty msgId.
                if (data != "{}" && data.isNotEmpty()) {
                    msgId = payload.msg_id
                }
                val dataPayload = ChooseOcrNumPayload.Payload(
                    imageNum,
                    msgId,
                    filePayloads
                )
                val sendContent = GsonUtils.toJson(
                    ChooseOcrNumPayload(
                        "sendChoosePhotos",
                        dataPayload
                    )
                )
                Log.d("HHJsBridgeLog", "chooseMultiplePhotos: 发送数据" + sendContent)
                withContext(Dispatchers.Main) {
                    model.jsBridgeView.send(sendContent)
                }
                // Applies the same rule again, so the upload carries the same message id the page
                // was just sent.
                var msgId2 = ""
                if (data != "{}" && data.isNotEmpty()) {
                    msgId2 = payload.msg_id
                }
                model.uploadPictures(
                    imagesList = it,
                    msgId = msgId2,
                    webView = model.jsBridgeView,
                    idList = idList
                )
            }
        }
    }
}
