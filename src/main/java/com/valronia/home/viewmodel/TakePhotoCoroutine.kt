package com.valronia.home.viewmodel

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import com.valronia.middleware.bean.h5.FileErrorBean
import com.valronia.middleware.bean.h5.FileSuccessBean
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.utils.LocationHelper
import com.valronia.widget.html.jsbridge.HHCallBackFunction
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the send/upload chain that pushes photo data back to JS:
 *  - send the photo as base64 to the page
 *  - upload the file
 *  - send the uploaded file url, or an empty entry if the upload failed
 */
class TakePhotoCoroutine(
    private val model: HomeViewModel,
    private val media: LocalMedia,
    private val callback: HHCallBackFunction
) {

    /**
     * The base64 message always goes to the page before the upload starts. The upload result then
     * follows as a second sendChoosePhoto message carrying the same serialNumber, so the page can
     * match the two.
     */
    suspend fun run(): Unit {
        val base64 = model.convertLocalMediaToBase64(media)
        // This one random value is the serialNumber in every message and callback result for this
        // photo.
        val uuid = LocationHelper.getRandomString()
        val payload = ChooseOcrNumPayload(
            "sendChoosePhoto",
            ChooseOcrNumPayload.Payload(
                total = 1,
                files = listOf(
                    ChooseOcrNumPayload.Payload.FilePayload(
                        fileData = base64,
                        fileName = media.fileName,
                        serialNumber = uuid
                    )
                )
            )
        )
        val jsChoosePhotoNumPayload = GsonUtils.toJson(payload)
        Log.d("HHJsBridgeLog", "takePhoto: 发送数据$jsChoosePhotoNumPayload")
        // Only this send is moved to the main thread. The base64 conversion above stays on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            model.jsBridgeView.send(jsChoosePhotoNumPayload)
        }
        val path = media.getImagePath()
        // On success, the callback gets code 200 with the full url, and the page gets that url in
        // fileData. On failure, the callback gets code 400, and the page gets an entry with empty
        // fileData. Both entries keep the same serialNumber and fileName.
        model.uploadFile(
            filePath = path,
            onSuccess = { fileUrl ->
                val urlResult = FileSuccessBean(
                    fileName = media.fileName,
                    fileUrl = Http.PIC_URL + "/" + fileUrl.fileUrl,
                    code = 200,
                    serialNumber = uuid
                )
                callback.onCallBack(GsonUtils.toJson(urlResult))
                val data = ChooseOcrNumPayload(
                    "sendChoosePhoto",
                    ChooseOcrNumPayload.Payload(
                        total = 1,
                        files = listOf(
                            ChooseOcrNumPayload.Payload.FilePayload(
                                fileData = Http.PIC_URL + "/" + fileUrl.fileUrl,
                                fileName = media.fileName,
                                serialNumber = uuid
                            )
                        )
                    )
                )
                model.jsBridgeView.send(GsonUtils.toJson(data)!!)
            },
            onFailure = {
                val errorResult = FileErrorBean(
                    funName = "sendChoosePhoto",
                    success = false,
                    message = "不支持的图片类型，目前只支持BMP,JPEG,JPG,PNG格式",
                    code = 400
                )
                callback.onCallBack(GsonUtils.toJson(errorResult))
                val data = ChooseOcrNumPayload(
                    "sendChoosePhoto",
                    ChooseOcrNumPayload.Payload(
                        total = 1,
                        files = listOf(
                            ChooseOcrNumPayload.Payload.FilePayload(
                                fileData = "",
                                fileName = media.fileName,
                                serialNumber = uuid,
                            )
                        )
                    )
                )
                model.jsBridgeView.send(GsonUtils.toJson(data)!!)
            }
        )
    }
}
