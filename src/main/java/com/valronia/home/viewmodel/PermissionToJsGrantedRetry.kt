/*
 * Zero-argument callback that sends the page a PermissionBean for permission with Payload(true),
 * serialized by GsonUtils and delivered through model.jsBridgeView.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PermissionBean

/**
 * 向H5发送权限结果（true）
 */
internal class PermissionToJsGrantedRetry(
	private val model: HomeViewModel,
	private val permission: String
) : () -> Unit {

	override fun invoke() {
		val payload = PermissionBean.Payload(
			true
		)
		val permissionBean = PermissionBean(permission, payload)
		val paramStr = GsonUtils.toJson(permissionBean)
		model.jsBridgeView.send(paramStr)
	}
}
