/*
 * Config module that registers the app's lifecycle callbacks: injectAppLifecycle appends one
 * MainLifecyclesImpl to the caller's list, and applyOptions sets nothing.
 */
package com.valronia.xiaohui;

import android.content.Context;

import androidx.annotation.Keep;

import com.velrovan.mvvmfast.base.delegate.AppLifecycles;
import com.velrovan.mvvmfast.base.integration.ConfigModule;

import java.util.List;

import com.velrovan.mvvmfast.utils.JobKt;

@Keep
public final class MainConfiguration implements ConfigModule {
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        JobKt.checkNotNullParameter(context, "context");
        JobKt.checkNotNullParameter(lifecycles, "lifecycles");
        // Appends rather than replaces, so callbacks already in the list keep their place.
        lifecycles.add(new MainLifecyclesImpl());
    }

    @Override
    public void applyOptions(Context context) {
    }
}
