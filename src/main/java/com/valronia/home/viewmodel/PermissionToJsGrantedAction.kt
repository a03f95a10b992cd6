/*
 * Boolean callback that ignores isGranted and always sends the page a PermissionBean for
 * permission with Payload(true), as JSON through model.jsBridgeView.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

/**
 * 向H5发送权限结果（true）
 */
internal class PermissionToJsGrantedAction(
	private val model: HomeViewModel,
	private val permission: String
) : (Boolean) -> Unit {

	override fun invoke(isGranted: Boolean) {
		val payload = PermissionBean.Payload(
			true
		)
		val permissionBean = PermissionBean(permission, payload)
		val paramStr = GsonUtils.toJson(permissionBean)
		model.jsBridgeView.send(paramStr)
	}
}
