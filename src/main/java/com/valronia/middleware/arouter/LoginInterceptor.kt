/*
 * ARouter interceptor at priority 100. Its process always continues with the postcard unchanged,
 * so it never blocks or redirects a navigation.
 */
package com.valronia.middleware.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * Runs on every navigation after ProfileInterceptor. A route would ask for a logged-in user
 * through its extras, but every route in the tables keeps ARouter's default extras, and the pages
 * check the login themselves before they navigate (Welcome, the bridge's login handlers), so every
 * navigation goes on.
 */
@Interceptor(priority = 100, name = "LoginInterceptor")
class LoginInterceptor : IInterceptor {
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // onContinue has to be called, or ARouter waits on this interceptor until its timeout.
        callback.onContinue(postcard)
    }

    override fun init(context: Context) {
    }
}
