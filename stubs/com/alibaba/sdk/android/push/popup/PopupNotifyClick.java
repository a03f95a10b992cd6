/*
 * Stand-in for the Aliyun push SDK's PopupNotifyClick (plain stand-in). The real SDK reads an
 * offline push out of the intent that a notification tap opened; no push service delivers
 * notifications here, so every intent is reported as carrying no push data.
 */
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

public final class PopupNotifyClick {
    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        if (listener instanceof OnPushParseFailedListener) {
            ((OnPushParseFailedListener) listener).onNotPushData(intent);
        }
    }
}
