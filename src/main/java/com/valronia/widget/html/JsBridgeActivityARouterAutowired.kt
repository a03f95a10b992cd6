/*
 * Fills JsBridgeActivity's routed fields from its launch intent extras.
 */
package com.valronia.widget.html

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter参数自动装配类
 */
class `JsBridgeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        (target as JsBridgeActivity).let {
            // An extra that is absent leaves the field's current value, so an intent without "url"
            // keeps url as "".
            it.url = it.intent.extras?.getString("url") ?: it.url
            it.htmlData = it.intent.extras?.getString("htmlData") ?: it.htmlData
            it.title = it.intent.extras?.getString("title") ?: it.title
        }

    }
}
