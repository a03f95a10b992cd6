/*
 * Hooks into every activity's lifecycle and, at creation only, resets that activity's resource
 * configuration to defaults. The other callbacks only pass their arguments to a null check.
 */
package com.valronia.middleware.config;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.velrovan.mvvmfast.utils.JobKt;

/**
 * Activity 的生命周期回调
 */
public final class ActivityLifecyclesImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        JobKt.checkNotNullParameter(activity, "activity");
        Resources resources = activity.getResources();
        // A new Configuration reset with setToDefaults drops the system font scale and display
        // settings. Applying it in onActivityCreated affects the resources the activity loads
        // after this point.
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics()); // 重置为默认配置，忽略系统的字体和显示大小设置
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Nothing else happens on destroy, pause, resume, save, start or stop.
        JobKt.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        JobKt.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        JobKt.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        JobKt.checkNotNullParameter(activity, "activity");
        JobKt.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        JobKt.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        JobKt.checkNotNullParameter(activity, "activity");
    }

}
