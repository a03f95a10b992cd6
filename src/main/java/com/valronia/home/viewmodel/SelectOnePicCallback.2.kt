package com.valronia.home.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.ktx.showToast
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.FileErrorBean
import com.valronia.middleware.bean.h5.FileSuccessBean
import com.valronia.middleware.config.network.Http
import com.valronia.widget.html.jsbridge.HHCallBackFunction
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

/**
 * Handles the single image picked for chooseOnePhoto: uploads it and sends
 * the result back to the page through the callback.
 */
class SelectOnePicCallback(
    private val model: HomeViewModel,
    private val callback: HHCallBackFunction?
) : Function1<LocalMedia?, Unit> {

    /**
     * A null medium or one without an image path stops here with a toast; nothing is uploaded and
     * the page gets no reply.
     */
    override fun invoke(medium: LocalMedia?) {
        if (medium == null || medium.getImagePath() == null) {
            showToast("数据为空，请稍后重试")
            return
        }
        model.viewModelScope.launch {
            // Read again inside the coroutine; the null check above runs before the launch.
            val path = medium.getImagePath()
            // Both outcomes answer through the same callback. When the callback is null, the
            // result is only logged. On success the url is Http.PIC_URL + "/" + the returned
            // fileUrl.
            model.uploadFile(
                filePath = path,
                onSuccess = { fileUrl ->
                    val successPayload = FileSuccessBean(
                        fileName = medium.fileName,
                        fileUrl = Http.PIC_URL + "/" + fileUrl.fileUrl,
                        code = 200
                    )
                    val json = GsonUtils.toJson(successPayload)
                    Log.d("HHJsBridgeLog", "chooseOnePhoto: 发送数据$json")
                    callback?.onCallBack(json)
                },
                onFailure = {
                    val errorPayload = FileErrorBean(
                        success = false,
                        message = "不支持的图片类型，目前只支持BMP,JPEG,JPG,PNG格式",
                        code = 400
                    )
                    val json = GsonUtils.toJson(errorPayload)
                    Log.d("HHJsBridgeLog", "chooseOnePhoto: 发送数据$json")
                    callback?.onCallBack(json)
                }
            )
        }
    }
}
