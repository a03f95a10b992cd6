/*
 * Copies the intent extras "quick" and "h5Path" into a LoginActivity's fields, and each field
 * keeps its current value when its extra is absent. LoginActivity triggers this through ARouter's
 * inject before it builds its views.
 */
package com.valronia.mine.view.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name
class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as LoginActivity
        substitute.quick =
            substitute.intent.getBooleanExtra("quick", substitute.quick)
        // If there is no extras bundle, h5Path stays unchanged.
        substitute.h5Path =
            if (null == substitute.intent.extras) substitute.h5Path else substitute.intent.extras!!
                .getString("h5Path", substitute.h5Path)
    }
}
