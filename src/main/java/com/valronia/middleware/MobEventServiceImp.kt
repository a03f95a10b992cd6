/*
 * ARouter service registered at /middleware/mobevent/service; init has nothing to prepare, so
 * fetching the service only creates it.
 */
package com.valronia.middleware

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.valronia.widget.arouter.MobEventService

/**
 * The middleware module's analytics-event service; it needs nothing set up.
 */
@Route(path = "/middleware/mobevent/service")
class MobEventServiceImp : MobEventService {
    override fun init(context: Context?) {
    }
}
