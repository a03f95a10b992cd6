package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.flow.FlowCollector

internal class UploadPicturesFlowEmitter(
    private val localMedia: LocalMedia,
    private val uuids: List<String>,
    private val index: Int,
    private val collector: FlowCollector<ChooseSuccessPayload.Payload>,
) {

    suspend operator fun invoke() {
        val pictureName = localMedia.fileName
        val uuid = uuids[index]
        // Uses an empty URL for this file; a null fileName throws NullPointerException, and index
        // must be within uuids.
        val payload = ChooseSuccessPayload.Payload("", 400, pictureName!!, index, uuid)
        collector.emit(payload)
    }
}
