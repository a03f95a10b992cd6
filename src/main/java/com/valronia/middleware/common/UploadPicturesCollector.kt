package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.ChooseSuccessPayload

internal class UploadPicturesCollector(
    private val allList: MutableList<ChooseSuccessPayload.Payload>,
) {
    /**
     * Appends in arrival order; duplicate payloads are kept.
     */
    suspend operator fun invoke(payload: ChooseSuccessPayload.Payload) {
        allList.add(payload)
    }
}
