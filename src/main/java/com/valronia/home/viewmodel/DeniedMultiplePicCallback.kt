/*
 * Builds a callback that ignores its Boolean argument and always sends the page a JSON DeniedBean
 * marking the chooseMultiplePhotos request as denied.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

fun Home2ViewModel.deniedMultiplePicCallback(): (Boolean) -> Unit {
    return  {
        val messagePayload = DeniedBean(
            payload = DeniedBean.Payload(
                type = "chooseMultiplePhotos",
                denied = true
            )
        )
        // 4. 将整个对象转换为 JSON 字符串
        val jsonMessage = GsonUtils.toJson(messagePayload)
        jsBridgeView.send(jsonMessage)
    }
}
