/*
 * Sends the same message as PostPermissionDenied: the captured data with a default payload, as
 * JSON over the bridge.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

class PostPermissionDeniedAgain(private val viewModel: Home2ViewModel,private val data:String):()->Unit {
    override fun invoke() {
        viewModel.jsBridgeView.send(GsonUtils.toJson(PermissionBean(data,PermissionBean.Payload())))
    }
}
