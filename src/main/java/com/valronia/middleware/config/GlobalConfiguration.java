/*
 * Plugs into the framework's ConfigModule hooks to register the app-level lifecycle callbacks;
 * applyOptions does nothing.
 */
package com.valronia.middleware.config;

import android.content.Context;

import androidx.annotation.Keep;

import com.velrovan.mvvmfast.base.delegate.AppLifecycles;
import com.velrovan.mvvmfast.base.integration.ConfigModule;

import java.util.List;

import com.velrovan.mvvmfast.utils.JobKt;

/**
 * 配置全局信息
 */
@Keep
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context) {

    }

    /**
     * 添加 Application 的生命周期回调
     *
     */
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        JobKt.checkNotNullParameter(context, "context");
        JobKt.checkNotNullParameter(lifecycles, "lifecycles");
        // Adds one AppLifecyclesImpl to the caller's list each time this runs.
        lifecycles.add(new AppLifecyclesImpl());
    }


}
