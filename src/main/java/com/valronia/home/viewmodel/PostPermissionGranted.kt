/*
 * Boolean callback that ignores its argument and sends the page the captured data with a payload
 * built from true.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

class PostPermissionGranted(private val viewModel: Home2ViewModel,private val data:String):(Boolean)->Unit {
    override fun invoke(p1: Boolean) {
        viewModel.jsBridgeView.send(GsonUtils.toJson(PermissionBean(data,PermissionBean.Payload(true))))

    }
}
