package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

/**
 * 保存图片权限框拒绝
 */
internal class SavePicDenied(private val model: HomeViewModel)
	: (Boolean) -> Unit {

	override fun invoke(isGranted: Boolean) {
		// Sent whatever isGranted is; it tells H5 the savePic permission was denied.
		val permissionBean = DeniedBean(payload = DeniedBean.Payload(
				"savePic",
				true
		))
		val paramStr = GsonUtils.toJson(permissionBean)
		model.jsBridgeView.send(paramStr)
	}

}
