/*
 * Router injector for GenderSelectionActivity that copies the h5Path intent extra into the
 * activity.
 */
package com.valronia.mine.view.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name.
class `GenderSelectionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a GenderSelectionActivity.
        val substitute = target as GenderSelectionActivity
        val i = substitute.intent


        // When the extras or the key are absent, the field keeps its current value.
        substitute.h5Path =
            i.extras?.getString("h5Path", substitute.h5Path) ?: substitute.h5Path
    }
}
