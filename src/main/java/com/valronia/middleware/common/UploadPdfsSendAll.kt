package com.valronia.middleware.common

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.ChooseAllPayload
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.widget.html.HHJsBridgeWebView
import kotlinx.coroutines.flow.FlowCollector

// 全部完成
class UploadPdfsSendAll(
    private val allList: List<ChooseSuccessPayload.Payload>,
    private val jsBridgeView: HHJsBridgeWebView,
) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // Packs every result collected so far into one chooseMultiplePdfs message; an empty list
        // still produces and sends a message.
        val jsPhotoInfo = GsonUtils.toJson(
            ChooseAllPayload(
                "chooseMultiplePdfs",
                ChooseAllPayload.Payload(
                    allList, 666, ""
                ),
                ""
            )
        )
        // The same string is then logged, so the log matches what the view received.
        jsBridgeView.send(jsPhotoInfo)
        Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据$jsPhotoInfo")
    }
}
