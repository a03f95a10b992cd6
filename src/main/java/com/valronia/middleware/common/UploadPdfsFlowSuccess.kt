package com.valronia.middleware.common

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.middleware.bean.h5.FileBean
import com.valronia.middleware.config.network.Http
import com.valronia.widget.html.HHJsBridgeX5WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// 上传成功
class UploadPdfsFlowSuccess(
    private val localMedia: LocalFileBean,
    private val uuids: List<String>,
    private val index: Int,
    private val collector: FlowCollector<ChooseSuccessPayload.Payload>,
    // 返回H5的组件
    private val jsBridgeView: HHJsBridgeX5WebView,
) {
    suspend operator fun invoke(upload: FileBean) {
        // The url is PIC_URL, a slash, then fileUrl, so fileUrl "a.pdf" gives PIC_URL/a.pdf. index
        // and uuids[index] tie the result to its H5 request.
        val payload = ChooseSuccessPayload(
            "chooseMultiplePdfs",
            ChooseSuccessPayload.Payload(
                Http.PIC_URL + "/" + upload.fileUrl,
                200,
                localMedia.name,
                index,
                uuids[index]
            ),
            ""
        )
        val jsPhotoInfo = GsonUtils.toJson(payload)
        Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据$jsPhotoInfo")
        // Each success goes to H5 at once on the main thread, before it is emitted.
        withContext(Dispatchers.Main) { UploadPdfsSendPhotoInfo(jsBridgeView, jsPhotoInfo)() }
        // Only the inner payload is emitted, so collectors never see the chooseMultiplePdfs
        // wrapper.
        collector.emit(payload.payload)
    }
}
