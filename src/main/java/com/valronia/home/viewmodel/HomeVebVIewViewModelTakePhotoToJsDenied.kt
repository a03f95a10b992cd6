/*
 * Tells the page over the JS bridge that taking a photo was refused, by sending a DeniedBean of
 * type "takePhoto" with reject set to true.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

internal class HomeVebVIewViewModelTakePhotoToJsDenied(
    private val model: HomeVebVIewViewModel,
) : (Boolean) -> Unit {
    /**
     * The argument is ignored, so each call sends the same message.
     */
    override fun invoke(p1: Boolean) {
        model.jsBridgeView.send(
            GsonUtils.toJson(
                DeniedBean(
                    payload = DeniedBean.Payload(
                        type = "takePhoto",
                        reject = true
                    )
                )
            )
        )
    }
}
