/*
 * Copies the "path" string extra from the launching intent into PhotoPreviewActivity.path when
 * ARouter injects it, keeping the current value if extras or that key are missing.
 */
package com.valronia.middleware.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhotoPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PhotoPreviewActivity
        substitute.path = substitute.intent.extras?.getString("path", substitute.path) ?: substitute.path
    }

}
