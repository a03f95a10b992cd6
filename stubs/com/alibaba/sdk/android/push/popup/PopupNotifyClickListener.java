/*
 * Stand-in for the Aliyun push SDK's PopupNotifyClickListener (plain stand-in).
 */
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
