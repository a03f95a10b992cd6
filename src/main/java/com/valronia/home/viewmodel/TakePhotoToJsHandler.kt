package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

internal class TakePhotoToJsHandler(
    private val viewModel: HomeViewModel
) : (Boolean) -> Unit {
    /**
     * granted is ignored: every call sends the same takePhoto payload to the page.
     */
    override fun invoke(granted: Boolean) {
        val deniedJson = GsonUtils.toJson(DeniedBean(payload = DeniedBean.Payload("takePhoto", true)))
        viewModel.jsBridgeView.send(deniedJson)
    }
}
