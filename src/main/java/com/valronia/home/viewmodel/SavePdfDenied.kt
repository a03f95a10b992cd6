package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

/**
 * 权限拒绝
 */
internal class SavePdfDenied(private val model: HomeViewModel) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
	    // Sent whatever isGranted is; it tells H5 the savePdf permission was denied.
	    val permissionBean = DeniedBean(payload = DeniedBean.Payload(
			    "savePdf",
			    true
	    ))
	    val paramStr = GsonUtils.toJson(permissionBean)
	    model.jsBridgeView.send(paramStr)
    }
}
