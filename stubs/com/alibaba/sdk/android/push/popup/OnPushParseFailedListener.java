/*
 * Stand-in for the Aliyun push SDK's OnPushParseFailedListener (plain stand-in).
 */
package com.alibaba.sdk.android.push.popup;

import android.content.Intent;

public interface OnPushParseFailedListener {
    void onParseFailed(Intent intent);

    void onNotPushData(Intent intent);
}
