package com.valronia.middleware.common

import com.velrovan.mvvmfast.ktx.next
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.widget.html.HHJsBridgeWebView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class UploadPdfsFlowCollector(
    private val files: List<LocalFileBean>,
    private val model: CommonViewModel,
    private val uuids: List<String>,
    private val jsBridgeView: HHJsBridgeWebView,
) {

    /**
     * Success and error payloads for every file go into the one collector passed in.
     */
    suspend operator fun invoke(collector: FlowCollector<ChooseSuccessPayload.Payload>) {
        // The list position is used as both the payload index and the key into uuids, so uuids
        // needs at least files.size entries.
        files.forEachIndexed { index, media ->
            //内部文件路径
            val filePath = media.tempFilePath
            model.uploadFileFlow(filePath)
                .catch(
                    UploadPdfsFlowErrorHandler(
                        localMedia = media,
                        uuids = uuids,
                        index = index,
                        collector = collector
                    )
                )
                .next(
                    UploadPdfsPayloadEmitter(
                        localMedia = media,
                        uuids = uuids,
                        index = index,
                        collector = collector,
                        jsBridgeView = jsBridgeView,
                    )
                )
        }
    }
}
