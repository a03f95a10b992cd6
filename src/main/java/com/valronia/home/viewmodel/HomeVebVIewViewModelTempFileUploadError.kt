/*
 * Reports a failed temp file upload to the page as an AudioFilePayload of type "audioFileUrl",
 * with an empty URL and code 400, tagged with the given id.
 */
package com.valronia.home.viewmodel

import android.util.Log

import com.velrovan.mvvmfast.network.exception.ApiException
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.AudioFilePayload

internal class HomeVebVIewViewModelTempFileUploadError(
    private val model: HomeVebVIewViewModel,
    private val id: String,
) : (ApiException) -> Unit {
    /**
     * The ApiException is never read, so every failure sends the same payload apart from the id.
     */
    override fun invoke(p1: ApiException) {
        val jsPayload =
            GsonUtils.toJson(
            AudioFilePayload(
                tempFileId = id,
                type = "audioFileUrl",
                audioFileUrl = "",
                code = 400,
            )
        )
        Log.d("HHJsBridgeLog", "uploadFile: 发送数据$jsPayload")
        model.jsBridgeView.send(jsPayload)
    }
}
