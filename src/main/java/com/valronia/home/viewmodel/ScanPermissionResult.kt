package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

/**
 * 扫码权限被拒绝，通知H5
 */
internal class ScanPermissionResult(private val model: HomeViewModel) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
		// isGranted is not read; this always tells H5 that the scanQrcode permission was denied.
		val permissionBean = DeniedBean(payload = DeniedBean.Payload(
				"scanQrcode",
				true
		))
		val paramStr = GsonUtils.toJson(permissionBean)
		model.jsBridgeView.send(paramStr)
    }
}
