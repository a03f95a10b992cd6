/*
 * Zero-argument callback that, each time it is called, sends the page a PermissionBean for the
 * stored permission name with a default Payload, as JSON through model.jsBridgeView.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

/**
 * 向H5发送权限结果（默认payload）
 */
internal class PermissionToJsDeniedAction(
	private val model: HomeViewModel,
	private val permission: String
) : () -> Unit {

	override fun invoke() {
		val payload = PermissionBean.Payload()
		val permissionBean = PermissionBean(permission, payload)
		val paramStr = GsonUtils.toJson(permissionBean)
		model.jsBridgeView.send(paramStr)
	}
}
