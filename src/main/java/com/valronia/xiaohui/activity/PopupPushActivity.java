/*
 * Handles push notifications opened while the app was not running. Each callback checks its
 * arguments with JobKt.checkNotNullParameter and then finishes the activity.
 */
package com.valronia.xiaohui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

import com.velrovan.mvvmfast.utils.JobKt;

/**
 * 应用离线（未启动）时，接收到Push后弹出的Activity
 */
public final class PopupPushActivity extends AndroidPopupActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onNotPushData(Intent intent) {
        JobKt.checkNotNullParameter(intent, "intent");
        super.onNotPushData(intent);
        // Finishing after the superclass handles an intent without push data closes this popup
        // instead of leaving it open.
        this.finish();
    }

    @Override
    public final void onParseFailed(Intent intent) {
        JobKt.checkNotNullParameter(intent, "intent");
        super.onParseFailed(intent);
        // A parse failure ends the activity the same way as missing push data.
        this.finish();
    }

    /**
     * 系统通知打开回调
     */
    @Override
    public final void onSysNoticeOpened(String title, String summary, Map extMap) {
        JobKt.checkNotNullParameter(title, "title");
        JobKt.checkNotNullParameter(summary, "summary");
        JobKt.checkNotNullParameter(extMap, "extMap");
        // The title, summary and extra map are only checked and never used, so opening a system
        // notice just closes this activity.
        this.finish();
    }
}
