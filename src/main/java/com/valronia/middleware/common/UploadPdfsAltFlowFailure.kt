package com.valronia.middleware.common

import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import kotlinx.coroutines.flow.FlowCollector

// 上传失败
class UploadPdfsAltFlowFailure(
    private val localMedia: LocalFileBean,
    private val uuids: List<String>,
    private val index: Int,
    private val collector: FlowCollector<ChooseSuccessPayload.Payload>,
) {
    /**
     * A failure result keeps the file name, index and uuid, but has an empty url and 400 in place
     * of 200.
     */
    suspend operator fun invoke() {
        // uuids[index] throws when uuids is shorter than the file list.
        collector.emit(
            ChooseSuccessPayload.Payload(
                "",
                400,
                localMedia.name,
                index,
                uuids[index]
            )
        )
    }
}
