package com.valronia.middleware.common

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.middleware.bean.h5.FileBean
import com.valronia.middleware.config.network.Http
import com.valronia.widget.html.HHJsBridgeWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class UploadPdfsPayloadEmitter(
    private val localMedia: LocalFileBean,
    private val uuids: List<String>,
    private val index: Int,
    private val collector: FlowCollector<ChooseSuccessPayload.Payload>,
    private val jsBridgeView: HHJsBridgeWebView,
) : suspend (FileBean) -> Unit {

    override suspend fun invoke(success: FileBean) {
        // Joins with one slash, so a returned path "a.pdf" becomes PIC_URL + "/a.pdf".
        val fileUrl = Http.PIC_URL + "/" + success.fileUrl
        val pdfName = localMedia.name
        // uuids must have an entry at index, or this throws IndexOutOfBoundsException.
        val uuid = uuids[index]
        val payload = ChooseSuccessPayload.Payload(fileUrl, 200, pdfName, index, uuid)
        val bean = ChooseSuccessPayload("chooseMultiplePdfs", payload, "")
        val sendData = GsonUtils.toJson(bean)
        Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据${sendData}")
        // Sends to the web view on the main thread first; the payload is emitted to the collector
        // only after send returns.
        withContext(Dispatchers.Main) {
            jsBridgeView.send(sendData)
        }
        collector.emit(payload)
    }
}
