/*
 * Callback that reports a granted permission to the page by serializing a PermissionBean with the
 * request id and a Payload marked success = true, then sending that JSON over the view model's JS
 * bridge.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

class PermissionGrantedToJsAlt(
    private val model: HomeVebVIewViewModel,
    private val data: String
) : () -> Unit {
    override fun invoke() {
        val json = GsonUtils.toJson(
            PermissionBean(id = data, payload = PermissionBean.Payload(success = true))
        )
        model.jsBridgeView.send(json)
    }
}
