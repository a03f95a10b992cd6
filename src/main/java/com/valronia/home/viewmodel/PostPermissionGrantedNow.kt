/*
 * No-argument form of PostPermissionGranted: it sends the captured data with a payload built from
 * true over the bridge.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

class PostPermissionGrantedNow(private val viewModel: Home2ViewModel,private val data:String):()->Unit {
    override fun invoke() {
        viewModel.jsBridgeView.send(GsonUtils.toJson(PermissionBean(data,PermissionBean.Payload(true))))

    }
}
