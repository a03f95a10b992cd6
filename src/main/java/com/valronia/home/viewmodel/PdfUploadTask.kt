package com.valronia.home.viewmodel

import android.util.Log
import com.velrovan.mvvmfast.ktx.showToast
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import com.valronia.middleware.utils.LocationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfUploadTask(
    private val files: List<LocalFileBean>,
    private val model: HomeViewModel,
) {
    suspend operator fun invoke() {
        val list = mutableListOf<ChooseOcrNumPayload.Payload.FilePayload>()
        val localFiles = files
        localFiles.forEach {
            // Files are encoded one after another on IO; a file that fails to load still gets an
            // entry with a null body.
            val base64Str = withContext(Dispatchers.IO) {
                PdfBase64Loader(model, it).invoke()
            }
            val random = LocationHelper.getRandomString()
            list.add(
                ChooseOcrNumPayload.Payload.FilePayload(
                    base64Str,
                    fileName = it.name,
                    random
                )
            )
        }
        // The ids are passed to uploadPdfs in the same order as files.
        val ids = list.map { it.id }
        val jsData = ChooseOcrNumPayload(
            api = "sendChoosePdfs",
            files = ChooseOcrNumPayload.Payload(files.size, files = list)
        )
        try {
            val jsChooseOcrNumPayload = GsonUtils.toJson(jsData)
            Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据" + jsChooseOcrNumPayload)
            withContext(Dispatchers.Main) {
                SendPhotosToWeb(model, jsChooseOcrNumPayload).invoke()
            }
        } catch (e: OutOfMemoryError) {
            showToast("暂不支持超大文件上传，请重新选择后再试！")
            return
        }
        model.uploadPdfs(files, model.jsBridgeView, ids)
    }

}
