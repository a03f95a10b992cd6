package com.valronia.xiaohui;

import android.content.Context;

import androidx.annotation.Keep;

import com.velrovan.mvvmfast.base.delegate.AppLifecycles;
import com.velrovan.mvvmfast.base.integration.ConfigModule;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MainConfiguration implements ConfigModule {
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycles, "lifecycles");
        // Each call adds one MainLifecyclesImpl, so calling this twice registers a duplicate.
        lifecycles.add(new MainLifecyclesImpl());
    }

    @Override
    public void applyOptions(Context context) {
    }
}
