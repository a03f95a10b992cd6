/*
 * Tells the web page over the JS bridge that choosing one photo was refused, by sending a
 * DeniedBean of type "chooseOnePhoto" with reject set to true.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

internal class HomeVebVIewViewModelSelectOnePicDenied(
    private val model: HomeVebVIewViewModel,
) : (Boolean) -> Unit {
    /**
     * The Boolean argument is not read, so every call sends the same message.
     */
    override fun invoke(p1: Boolean) {
        model.jsBridgeView.send(
            GsonUtils.toJson(
                DeniedBean(
                    payload = DeniedBean.Payload(
                        type = "chooseOnePhoto",
                        reject = true
                    )
                )
            )
        )
    }
}
