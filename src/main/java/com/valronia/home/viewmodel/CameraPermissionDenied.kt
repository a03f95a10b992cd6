/*
 * Boolean callback that ignores its argument and sends the page a JSON denial for scanQrcode over
 * the bridge.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

class CameraPermissionDenied(private val viewModel: Home2ViewModel): (Boolean)->Unit {
    override fun invoke(p1: Boolean) {
        viewModel.jsBridgeView.send(GsonUtils.toJson(DeniedBean(payload = DeniedBean.Payload("scanQrcode", true))))
    }

}
