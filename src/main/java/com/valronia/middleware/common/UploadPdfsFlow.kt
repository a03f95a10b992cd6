package com.valronia.middleware.common

import com.velrovan.mvvmfast.ktx.next
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.widget.html.HHJsBridgeX5WebView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

// 上传PDF
class UploadPdfsFlow(
    // 上传的文件
    private val files: List<LocalFileBean>,
    // H5的model
    private val model: CommonViewModel,
    // H5的ID
    private val uuids: List<String>,
    // 回调给H5的组件
    private val jsBridgeView: HHJsBridgeX5WebView,
) {

    // 逐个上传文件并发送结果
    suspend operator fun invoke(collector: FlowCollector<ChooseSuccessPayload.Payload>) {
        // Files are handled in list order; index picks the matching uuid, so uuids must be at
        // least as long as files.
        files.forEachIndexed { index, localMedia ->
            val uploadFileFlow = model.uploadFileFlow(localMedia.tempFilePath)
            // catch turns an upload error into a 400 payload for this file instead of rethrowing
            // it.
            next(uploadFileFlow.catch {
                UploadPdfsFlowFailure(localMedia, uuids, index, collector)()
            }, UploadPdfsFlowSuccess(localMedia, uuids, index, collector, jsBridgeView)::invoke)
        }
    }
}
