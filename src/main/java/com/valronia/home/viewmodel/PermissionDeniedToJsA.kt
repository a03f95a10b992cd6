package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

class PermissionDeniedToJsA(
    private val model: HomeVebVIewViewModel,
    private val data: String
) : () -> Unit {
    /**
     * A payload without success set signals denial, and data becomes the id so JS can match its
     * request.
     */
    override fun invoke() {
        val json = GsonUtils.toJson(
            PermissionBean(id = data, payload = PermissionBean.Payload())
        )
        model.jsBridgeView.send(json)
    }
}
