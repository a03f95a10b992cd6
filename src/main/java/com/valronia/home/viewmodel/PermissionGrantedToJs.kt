package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

class PermissionGrantedToJs(
    private val model: HomeVebVIewViewModel,
    private val data: String
) : (Boolean) -> Unit {
    /**
     * The flag is ignored, so every call reports success under the request id held in data.
     */
    override fun invoke(_value: Boolean) {
        val json = GsonUtils.toJson(
            PermissionBean(id = data, payload = PermissionBean.Payload(success = true))
        )
        model.jsBridgeView.send(json)
    }
}
