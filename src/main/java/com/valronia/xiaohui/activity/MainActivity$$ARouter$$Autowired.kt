/*
 * Fills a MainActivity's url and pushData fields from the string extras of the same names on its
 * intent, leaving each field unchanged when extras or that key are missing.
 */
package com.valronia.xiaohui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * MainActivity 的 ARouter 参数注入
 */
class `MainActivity$$ARouter$$Autowired` : ISyringe{
	private var serializationService: SerializationService? = null
	override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as MainActivity
		substitute.url = substitute.intent.extras?.getString("url", substitute.url) ?: substitute.url

		substitute.pushData =
			substitute.intent.extras?.getString("pushData", substitute.pushData) ?: substitute.pushData

	}
}
