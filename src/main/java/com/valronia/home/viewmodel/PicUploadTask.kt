package com.valronia.home.viewmodel

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.ChooseMutPayload
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import com.valronia.middleware.utils.LocationHelper
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PicUploadTask(
    private val files: List<LocalMedia>,
    private val data: String,
    private val payload: ChooseMutPayload,
    private val model: HomeViewModel
) {
    //当选中图片时进行处理
    suspend operator fun invoke() {
        val list = mutableListOf<ChooseOcrNumPayload.Payload.FilePayload>()
        files.forEach {
            val base64 = model.convertLocalMediaToBase64(it)
            val random = LocationHelper.getRandomString()
            list.add(
                ChooseOcrNumPayload.Payload.FilePayload(
                    base64,
                    it.fileName,
                    random
                )
            )
        }
        val ids = list.map { it.id }
        // A request body that is empty or exactly "{}" carries no message id, so an empty string
        // is sent instead of payload.msg_id.
        val msg_id = if (data == "{}" || data.isEmpty()) {
            ""
        } else {
            payload.msg_id
        }
        val jsData = ChooseOcrNumPayload(
            api = "sendChoosePhotos",
            files = ChooseOcrNumPayload.Payload(files.size, files = list, msg_id = msg_id)
        )
        val jsChooseOcrNumPayload = GsonUtils.toJson(jsData)
        Log.d("HHJsBridgeLog", "chooseMultiplePhotos: " + "发送数据" + jsChooseOcrNumPayload)
        // The page receives the Base64 list before uploadPictures starts, and the ids follow the
        // same order as files.
        withContext(Dispatchers.Main) {
            SendPhotosToWeb(model, jsChooseOcrNumPayload).invoke()
        }
        model.uploadPictures(files, msg_id, model.jsBridgeView, ids)
    }

}
