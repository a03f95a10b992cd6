/*
 * Reports a photo-permission denial to the page by sending, over the JS bridge, a DeniedBean of
 * type "chooseMultiplePhotos" with shouldShowRequestPermissionRationale set to true.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

class SelectMultiplePicDeniedCallback(
    private val model: HomeVebVIewViewModel,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val payload =
            DeniedBean.Payload(
                type = "chooseMultiplePhotos",
                shouldShowRequestPermissionRationale = true
            )
        val content =
            GsonUtils.toJson(
                DeniedBean(payload = payload)
            )
        model.jsBridgeView.send(content)
    }
}
