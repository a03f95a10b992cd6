/*
 * Handles one chosen LocalMedia for the web page. It first posts a "sendChoosePhoto" message whose
 * orgPicUrl is the result of convertLocalMediaToBase64, then uploads the file through the view
 * model. The upload result is reported twice: once to the JS call's CallBackFunction and once as a
 * second "sendChoosePhoto" message. The view model provides the coroutine scope, the conversion,
 * the upload and the bridge view. A null media or a null image path only shows a toast.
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
import com.valronia.middleware.utils.LocationHelper
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeVebVIewViewModelTakePhoto(
    private val model: HomeVebVIewViewModel,
    private val function: CallBackFunction
) : (LocalMedia?) -> Unit {
    override fun invoke(p1: LocalMedia?) {
        // The path value is not used inside the block; it only decides whether work starts. Inside
        // the block, p1 is smart-cast to non-null.
        p1?.getImagePath()?.let {
            model.viewModelScope.launch {
                // This is a suspending call, so the first message is built only after the
                // conversion finishes.
                val path = model.convertLocalMediaToBase64(p1)
                // One random id is shared by the first message, the callback JSON and the
                // follow-up message, so the page can tell that all three belong to the same image.
                val randomStr = LocationHelper.getRandomString()

                val filePayload = ChooseOcrNumPayload.Payload.FilePayload(
                    orgPicUrl = path,
                    name = p1.getFileName(),
                    tempFileId = randomStr,
                )
                // picNum is fixed at 1 and the file list always holds exactly one entry.
                val jsPayload = ChooseOcrNumPayload(
                    type = "sendChoosePhoto",
                    payload = ChooseOcrNumPayload.Payload(
                        picNum = 1,
                        file = listOf(
                            filePayload
                        )
                    )
                )
                val photoPayload = GsonUtils.toJson(jsPayload)
                Log.d("HHJsBridgeLog", "takePhoto: 发送数据$photoPayload")
                // The bridge send is done on the main dispatcher.
                withContext(Dispatchers.Main) {
                    model.jsBridgeView.send(photoPayload)
                }

                // On success, the response fileUrl is joined to Http.PIC_URL with a slash, so
                // "a/b.png" becomes PIC_URL/a/b.png. That URL goes to the callback with code 200
                // and also replaces the preview in a second message. On error, the callback
                // receives code 400 with a fixed unsupported-format text, whatever the cause, and
                // the second message carries an empty orgPicUrl.
                model.uploadFile(
                    p1.getImagePath(),
                    success = {
                        val jsonStr = GsonUtils.toJson(
                            FileSuccessBean(
                                fileName = p1.getFileName(),
                                fileUrl = "${Http.PIC_URL}/${it.fileUrl}",
                                code = 200,
                                tempFileId = randomStr
                            ))
                        function.onCallBack(jsonStr)

                        val newPath = "${Http.PIC_URL}/${it.fileUrl}"
                        val filePayload = ChooseOcrNumPayload.Payload.FilePayload(
                            orgPicUrl = newPath,
                            name = p1.getFileName(),
                            tempFileId = randomStr,
                        )
                        val jsPayload = ChooseOcrNumPayload(
                            type = "sendChoosePhoto",
                            payload = ChooseOcrNumPayload.Payload(
                                picNum = 1,
                                file = listOf(
                                    filePayload
                                )
                            )
                        )
                        val photoPayload = GsonUtils.toJson(jsPayload)
                        model.jsBridgeView.send(photoPayload)
                    }, error = {
                        val jsonStr = GsonUtils.toJson(
                            FileErrorBean(
                                type = "sendChoosePhoto",
                                fileValid = false,
                                fileInvalid = "不支持的图片类型，目前只支持BMP,JPEG,JPG,PNG格式",
                                code = 400
                            )
                        )
                        function.onCallBack(jsonStr)

                        val filePayload = ChooseOcrNumPayload.Payload.FilePayload(
                            orgPicUrl = "",
                            name = p1.getFileName(),
                            tempFileId = randomStr,
                        )
                        val jsPayload = ChooseOcrNumPayload(
                            type = "sendChoosePhoto",
                            payload = ChooseOcrNumPayload.Payload(
                                picNum = 1,
                                file = listOf(
                                    filePayload
                                )
                            )
                        )
                        val photoPayload = GsonUtils.toJson(jsPayload)
                        model.jsBridgeView.send(photoPayload)
                    })
            }
        } ?: run {
            "数据为空，请稍后重试".showToast()
        }
    }
}
