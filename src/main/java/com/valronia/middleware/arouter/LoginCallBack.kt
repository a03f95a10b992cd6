/*
 * Holds a Java-visible static InterceptorCallback slot and a lazily created stack of
 * CancelListener entries, both shared process-wide.
 */
package com.valronia.middleware.arouter

import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import java.util.Stack

abstract class LoginCallBack {
    companion object {
        @JvmField
        var interceptorCallback: InterceptorCallback? = null
        private val queue by lazy { Stack<CancelListener?>() }
    }
}
