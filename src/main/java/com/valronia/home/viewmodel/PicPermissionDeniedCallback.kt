package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

class PicPermissionDeniedCallback(
    private val model: HomeViewModel
) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored, so every call sends the same chooseMultiplePhotos denial
     * message.
     */
    override fun invoke(p1: Boolean) {
        val deniedBean = DeniedBean(payload = DeniedBean.Payload("chooseMultiplePhotos", true))
        val deniedBeanJson = GsonUtils.toJson(deniedBean)
        model.jsBridgeView.send(deniedBeanJson)
    }

}
