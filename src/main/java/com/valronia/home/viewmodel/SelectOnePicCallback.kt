/*
 * Handles a single picked image. It checks that the image has a path, uploads it through the model
 * inside viewModelScope, and answers the page's bridge callback. The answer is either a success
 * bean with the file name, full picture URL and code 200, or an error bean with code 400.
 */
package com.valronia.home.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.ktx.showToast
import com.blankj.utilcode.util.GsonUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.valronia.middleware.bean.h5.FileErrorBean
import com.valronia.middleware.bean.h5.FileSuccessBean
import com.valronia.middleware.config.network.Http
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

class SelectOnePicCallback(
    private val model: HomeVebVIewViewModel,
    private val callBackFunction: CallBackFunction?
) : (LocalMedia?) -> Unit {
    override fun invoke(result: LocalMedia?) {
        // With no result or no image path, the user only sees a toast, and the page's callback is
        // never invoked.
        if (result == null || getImagePath(result) == null) {
            showToast("数据为空，请稍后重试")
            return
        }
        model.viewModelScope.launch {
            val filePath = getImagePath(result)
            // On success the returned fileUrl is joined to Http.PIC_URL with a slash, so a fileUrl
            // of a/b.png becomes PIC_URL/a/b.png. If callBackFunction is null, the upload still
            // runs but nothing is reported back.
            model.uploadFile(
                filePath = filePath,
                onSuccess = {
                    val dataPic = FileSuccessBean(
                        result.fileName,
                        Http.PIC_URL + "/" + it.fileUrl,
                        200
                    )
                    val content = GsonUtils.toJson(dataPic)
                    Log.d("HHJsBridgeLog", "chooseOnePhoto: 发送数据" + content)
                    callBackFunction?.onCallBack(
                        content
                    )
                },
                onFailed = {
                    val content = GsonUtils.toJson(
                        FileErrorBean(
                            message = "不支持的图片类型，目前只支持BMP,JPEG,JPG,PNG格式",
                            success = false,
                            code = 400
                        )
                    )
                    Log.d("HHJsBridgeLog", "chooseOnePhoto: 发送数据" + content)
                    callBackFunction?.onCallBack(content)
                }
            )
        }
    }
}
