/*
 * Handles a photo taken for the web page. It encodes the image to base64, sends the page a
 * sendChoosePhoto preview and then uploads the file. On success the bridge callback gets a
 * FileSuccessBean and the page gets a second sendChoosePhoto carrying the hosted URL, both tied to
 * one random uuid. On failure the callback gets a 400 FileErrorBean. The work runs in the view
 * model's scope, so it is cancelled when that model is cleared.
 */
package com.valronia.home.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.ktx.showToast
import com.blankj.utilcode.util.GsonUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import com.valronia.middleware.bean.h5.FileErrorBean
import com.valronia.middleware.bean.h5.FileSuccessBean
import com.valronia.middleware.config.network.Http
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class Home2ViewModelTakePhoto(
    private val model: Home2ViewModel,
    private val callback: CallBackFunction
) : (LocalMedia?) -> Unit {

    /**
     * A null media or a media without an image path only shows a toast; no coroutine is started
     * and the callback is never answered.
     */
    override fun invoke(media: LocalMedia?) {
        // Without an image path there is nothing to encode or upload, so stop before launching.
        if (media == null || media.getImagePath() == null) {
            showToast("数据为空，请稍后重试")
            return
        }
        model.viewModelScope.launch {
            val base64 = model.convertLocalMediaToBase64(media)
            // This uuid ties together the preview message, the uploaded-URL message and the
            // callback's requestKey, so H5 can match results.
            val uuid = UUID.randomUUID().toString()
            // The preview entry carries the base64 data, the file name and the uuid; the entry
            // sent after the upload carries the URL in place of the data and uses the same uuid as
            // fileId.
            val payload = ChooseOcrNumPayload.Payload.FilePayload(base64, media.fileName, uuid)
            val fileList1 = listOf(payload)
            val photoPayload = ChooseOcrNumPayload.Payload(1, fileList = fileList1)
            val payFile = ChooseOcrNumPayload(
                "sendChoosePhoto",
                photoPayload,
            )
            val dataFile = GsonUtils.toJson(payFile)
            // Logged in full, base64 data included, under the shared bridge tag.
            Log.d(TAG, "takePhoto: 发送数据$dataFile")
            // H5 gets the base64 preview before the upload starts, so it can show the image early.
            withContext(Dispatchers.Main) {
                model.jsBridgeView.send(dataFile)
            }
            // Read again here; the check at the top guaranteed it was present when invoke began.
            val imagePath = media.getImagePath()
            model.uploadFile(imagePath, {
                // The stored URL is PIC_URL, a slash, then the returned path, e.g. PIC_URL + "/" +
                // "a/b.png".
                val fileBean = FileSuccessBean(
                    fileName = media.fileName,
                    fileUrl = Http.PIC_URL + "/" + it.fileUrl,
                    code = 200,
                    requestKey = uuid
                )
                // The callback answers first, with code 200 and requestKey uuid; the page's
                // message with the URL follows it.
                callback.onCallBack(GsonUtils.toJson(fileBean))
                // 上传成功后把图片地址发给H5
                val fileUrl = Http.PIC_URL + "/" + it.fileUrl
                // Only the URL, id and name are set here, so the page can replace the earlier
                // preview with the hosted image.
                val uploadedPayload = ChooseOcrNumPayload.Payload.FilePayload(
                    fileUrl = fileUrl,
                    fileId = uuid,
                    fileName = media.fileName
                )
                val fileList = listOf(uploadedPayload)
                val uploadedPhotoPayload = ChooseOcrNumPayload.Payload(1, fileList = fileList)
                val uploadedFile = ChooseOcrNumPayload(
                    "sendChoosePhoto",
                    uploadedPhotoPayload,
                )
                val uploadedData = GsonUtils.toJson(uploadedFile)
                model.jsBridgeView.send(uploadedData)

            }) {
                // On failure only the callback answers; H5 gets no second sendChoosePhoto message.
                callback.onCallBack(GsonUtils.toJson(
                    FileErrorBean(
                        denied = false,
                        message = "不支持的图片类型，目前只支持BMP,JPEG,JPG,PNG格式",
                        code = 400
                    )
                ))
            }
        }
    }

    /**
     * The same tag is used by the other bridge classes' logs, so filtering on it shows the whole
     * exchange.
     */
    private companion object {
        private const val TAG = "HHJsBridgeLog"
    }
}
