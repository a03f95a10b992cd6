/*
 * Stand-in for the Aliyun push SDK's AndroidPopupActivity (plain stand-in): the activity that an
 * offline push's notification opens. It reads the push out of its intent as PopupNotifyClick does
 * and reports it to the subclass's callbacks.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.popup.OnPushParseFailedListener;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;

public abstract class AndroidPopupActivity extends Activity implements PopupNotifyClickListener, OnPushParseFailedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PopupNotifyClick(this).onCreate(this, getIntent());
    }

    @Override
    public void onNotPushData(Intent intent) {
    }

    @Override
    public void onParseFailed(Intent intent) {
    }
}
