package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

/**
 * Tells the page that the permission needed to pick one image was denied.
 */
class SelectOnePicPermissionDenied(
    private val model: HomeViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(bool: Boolean) {
        // This reply goes straight to the page, not through a callback, and is tagged
        // chooseOnePhoto so the page can tell which request was denied.
        val denied = DeniedBean(
            payload = DeniedBean.Payload(
                "chooseOnePhoto",
                true
            )
        )
        model.jsBridgeView.send(GsonUtils.toJson(denied)!!)
    }
}
