package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.ChooseSuccessPayload

// 上传PDF
class UploadPdfsAddToList(
    private val allList: MutableList<ChooseSuccessPayload.Payload>,
) {

    // 收集每个文件的上传结果
    suspend operator fun invoke(payload: ChooseSuccessPayload.Payload) {
        // Appends in call order with no dedup, so a payload passed twice appears twice.
        allList.add(payload)
    }

}
