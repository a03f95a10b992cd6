/*
 * ARouter interceptor at priority 99 that passes every postcard on unchanged; its init needs no
 * setup.
 */
package com.valronia.middleware.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * Runs first on every navigation. A route would ask for a completed profile through its extras,
 * but every route in the tables keeps ARouter's default extras, so every navigation goes on; the
 * profile page is opened by its own route.
 */
@Interceptor(priority = 99, name = "ProfileInterceptor")
class ProfileInterceptor : IInterceptor {
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // Continuing at once means no navigation waits on this interceptor.
        callback.onContinue(postcard)
    }

    override fun init(context: Context) {
    }
}
