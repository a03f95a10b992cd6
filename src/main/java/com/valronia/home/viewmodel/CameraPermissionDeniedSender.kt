package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

class CameraPermissionDeniedSender(
    private val model: HomeVebVIewViewModel
) : (Boolean) -> Unit {
    /**
     * The flag is ignored, so JS always receives the same scanQrcode denial payload.
     */
    override fun invoke(deni: Boolean) {
        val deniedJson = GsonUtils.toJson(
            DeniedBean(payload = DeniedBean.Payload("scanQrcode", true))
        )
        model.jsBridgeView.send(deniedJson)
    }
}
