/*
 * ContextUtil wraps the application context in this type before storing it.
 */
package com.velrovan.mvvmfast.utils;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 全局上下文
 */
final class GlobalContext extends ContextWrapper {
    public GlobalContext(Context base) {
        super(base);
    }
}
