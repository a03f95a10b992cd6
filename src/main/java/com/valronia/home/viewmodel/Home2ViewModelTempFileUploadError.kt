/*
 * Failure callback for a temporary file upload. It builds an audioFileUrl message for the page
 * with code 400 and no URL, logs it and sends it over the bridge.
 */
package com.valronia.home.viewmodel

import android.util.Log
import com.velrovan.mvvmfast.network.exception.ApiException
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.AudioFilePayload

class Home2ViewModelTempFileUploadError(
    private val model: Home2ViewModel,
    private val id: String
) : (ApiException) -> Unit {

    /**
     * The exception is not inspected; every failure sends code 400 with an empty fileUrl, keyed by
     * id so H5 can match it.
     */
    override fun invoke(p1: ApiException) {
        // 上传失败时通知H5
        val payload =
            AudioFilePayload(
                apiName = "audioFileUrl",
                fileId = id,
                fileUrl = "",
                code = 400
            )
        val messageJson = GsonUtils.toJson(payload)
        Log.d(TAG, "uploadFile: 发送数据$messageJson")
        // The fileId is the id this instance was built with, so each upload needs its own instance
        // for the page to tell failures apart.
        model.jsBridgeView.send(messageJson)
    }

    private companion object {
        private const val TAG = "HHJsBridgeLog"
    }
}
