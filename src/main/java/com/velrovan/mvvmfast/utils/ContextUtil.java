/*
 * Holds one process-wide Context: initContext stores it once, and getContext returns it or throws
 * if initContext has not run yet.
 */
package com.velrovan.mvvmfast.utils;

import android.content.Context;

import kotlin.UninitializedPropertyAccessException;

/**
 * 全局上下文
 */
public final class ContextUtil {
    private static GlobalContext sGlobalContext;

    /**
     * 必须先initContext
     * @return context
     */
    public static final Context getContext() {
        if (sGlobalContext != null) {
            return sGlobalContext;
        } else {
            throw new UninitializedPropertyAccessException("lateinit property sGlobalContext has not been initialized");
        }
    }

    public static final void initContext(Context context) {
        // Later calls are ignored, so the first context wins; only its application context is
        // stored, so an Activity passed here is not kept alive.
        if (null == sGlobalContext) {
            sGlobalContext = new GlobalContext(context.getApplicationContext());
        }
    }

}
