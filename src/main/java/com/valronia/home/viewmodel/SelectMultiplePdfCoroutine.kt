/*
 * Reads each chosen local file, Base64-encodes it and tags it with a generated id. It then sends
 * the whole batch to the page as one "sendChoosePdfs" message, and only after that hands the same
 * files and ids to the model's PDF upload. The id list is built from the payloads in order, so
 * idList[i] belongs to files[i]. This lets the page pair later upload results with the entries it
 * already received. Only the bridge send is moved to the main thread; the file reads run on
 * whatever dispatcher calls execute.
 */
package com.valronia.home.viewmodel

import android.util.Base64
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import com.valronia.middleware.utils.LocationHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 协程任务
class SelectMultiplePdfCoroutine(
    private val files: List<LocalFileBean>,
    private val model: HomeVebVIewViewModel
) {
    suspend fun execute() {
        // 先处理文件路径和生成ID
        val filePayloads = files.map { localFileBean ->
            val filePath = localFileBean.tempFilePath
            val file = File(filePath)
            // A missing or unreadable file, or an IOException while reading, leaves content null
            // but still produces a payload entry, so the message always lists every chosen file.
            val base64String = if (file.exists()) {
                if (file.canRead()) {
                    var rulesBytes: ByteArray?
                    var fileInputStream: FileInputStream? = null
                    try {
                        fileInputStream = FileInputStream(file)
                        rulesBytes = fileInputStream.readBytes()
                        // 将 ByteArray 转换为 Base64 编码的字符串
                        Base64.encodeToString(rulesBytes, Base64.NO_WRAP)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    } finally {
                        // Closes the stream on both the success path and the exception path.
                        fileInputStream?.close()
                    }
                } else {
                    null
                }
            } else {
                null
            }
            val id = LocationHelper.getRandomString()
            ChooseOcrNumPayload.Payload.FilePayload(
                content = base64String,
                filename = localFileBean.name,
                id = id
            )
        }

        // 提取ID列表
        val idList = filePayloads.map { it.id }
        val payload = ChooseOcrNumPayload(
            "sendChoosePdfs",
            ChooseOcrNumPayload.Payload(files.size, files = filePayloads)
        )
        Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据" + GsonUtils.toJson(payload))
        withContext(Dispatchers.Main) {
            model.jsBridgeView.send(GsonUtils.toJson(payload))
        }
        model.uploadPdfs(files, model.jsBridgeView, idList)
    }
}
