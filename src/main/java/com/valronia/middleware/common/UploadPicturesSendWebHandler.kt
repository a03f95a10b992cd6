package com.valronia.middleware.common

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.ChooseAllPayload
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.widget.html.HHJsBridgeWebView
import kotlinx.coroutines.flow.FlowCollector

internal class UploadPicturesSendWebHandler(
    private val allList: MutableList<ChooseSuccessPayload.Payload>,
    private val data: String,
    private val jsBridgeView: HHJsBridgeWebView,
) {

    /**
     * Sends everything gathered in allList as one chooseMultiplePhotos message, with data passed
     * through; an empty list still sends a message.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable?) {
        val mPayload = ChooseAllPayload.Payload(allList, 666, data)
        val allPhotoPayload = ChooseAllPayload("chooseMultiplePhotos", mPayload, "")
        val sendData = GsonUtils.toJson(allPhotoPayload)
        jsBridgeView.send(sendData)
        Log.d("HHJsBridgeLog", "chooseMultiplePhotos: 发送数据${sendData}")
    }
}
