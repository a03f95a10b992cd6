/*
 * Callback that reports a denied permission to the page: it serializes a PermissionBean carrying
 * the request id and a default Payload, then sends the JSON over the view model's JS bridge.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

class PermissionDeniedToJsB(
    private val model: HomeVebVIewViewModel,
    private val data: String
) : () -> Unit {
    override fun invoke() {
        val json = GsonUtils.toJson(
            PermissionBean(id = data, payload = PermissionBean.Payload())
        )
        model.jsBridgeView.send(json)
    }
}
