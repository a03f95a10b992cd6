/*
 * Sends the page a PermissionBean tagged with the captured data and a default payload, where the
 * granted variants pass true.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

class PostPermissionDenied(private val viewModel: Home2ViewModel,private val data:String):()->Unit {
    override fun invoke() {
        viewModel.jsBridgeView.send(GsonUtils.toJson(PermissionBean(data,PermissionBean.Payload())))

    }

}
