/*
 * Reads each local PDF into a Base64 string, gives each file a fresh random id and packs them all
 * into one sendChoosePdfs message. It sends that message through the bridge on the main thread,
 * then passes the same files and ids to uploadPdfs.
 */
package com.valronia.home.viewmodel

import android.util.Base64
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.UUID

suspend fun Home2ViewModel.sendPdfFiles(files: List<LocalFileBean>){
    val filePayloads = files.map {

        val file = File(it.tempFilePath)
        // A missing, unreadable or failing file still yields an entry with null content, so
        // payloads keep the same count and order as files.
        val fileContentBase64 = if (file.exists() && file.canRead()) {
            try {
                FileInputStream(file).use { inputStream ->
                    val fileBytes = inputStream.readBytes()
                    // Base64.NO_WRAP 确保没有换行符
                    Base64.encodeToString(fileBytes, Base64.NO_WRAP)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        ChooseOcrNumPayload.Payload.FilePayload(
            content = fileContentBase64,
            fileName = it.name,
            id = UUID.randomUUID().toString()
        )

    }
    // Ids stay in file order so uploadPdfs can match each upload to the entry the page already
    // received.
    val fileIds = filePayloads.map { it.id }

    // 3. 组装成完整的 Payload
    val messagePayload = ChooseOcrNumPayload(
        type = "sendChoosePdfs",
        payload = ChooseOcrNumPayload.Payload(
            total = files.size,
            files = filePayloads
        )
    )

    // 4. 将整个对象转换为 JSON 字符串
    val jsonMessage = GsonUtils.toJson(messagePayload)
    // 5. 打印发送给H5的数据
    Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据$jsonMessage")
    // Only the send switches to the main thread. The file reads above run on the caller's
    // dispatcher.
    withContext(Dispatchers.Main){
        jsBridgeView.sendPdfMessage(jsonMessage)
    }
     uploadPdfs(files,jsBridgeView,fileIds)
}
