/*
 * Copies launch extras from a LauncherActivity's intent into its url, htmlData, title and
 * isShowTitle fields. Each read passes the field's current value as the default, so a missing
 * extra leaves the field's initial value in place.
 */
package com.valronia.xiaohui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LauncherActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LauncherActivity
        // A null extras bundle, or a null string stored under the key, also falls back to the
        // current value through the elvis.
        substitute.url = substitute.intent.extras?.getString("url",substitute.url) ?: substitute.url
        substitute.htmlData = substitute.intent.extras?.getString("htmlData",substitute.htmlData) ?: substitute.htmlData
        substitute.title = substitute.intent.extras?.getString("title",substitute.title) ?: substitute.title
        substitute.isShowTitle = substitute.intent.getBooleanExtra("isShowTitle", substitute.isShowTitle)
    }
}
