package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ChooseSuccessPayload.Payload>.emitUploadFailure(
        e: Throwable,
        it: LocalMedia,
        uuids: List<String>,
        subIndex: Int
) {
    // Empty URL with status 400 marks failure; a null fileName or short uuids throws.
    val payload = ChooseSuccessPayload.Payload("", 400, it.fileName!!, subIndex, uuids[subIndex])
    emit(payload)
}
