/*
 * Stand-in for the Aliyun push SDK's PopupNotifyClick (plain stand-in). The real SDK reads an
 * offline push out of the intent that a notification tap opened. Here an intent carries one as
 * the extras "title" and "summary", with "ext" a JSON object of extra values; an intent without
 * them carries no push data, and one whose "ext" is not a JSON object fails to parse.
 */
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PopupNotifyClick {
    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        OnPushParseFailedListener failed = listener instanceof OnPushParseFailedListener ? (OnPushParseFailedListener) listener : null;
        if (intent == null || !intent.hasExtra("title") || !intent.hasExtra("summary")) {
            if (failed != null) {
                failed.onNotPushData(intent);
            }
            return;
        }
        Map<String, String> extras = new HashMap<>();
        try {
            JSONObject ext = new JSONObject(intent.hasExtra("ext") ? intent.getStringExtra("ext") : "{}");
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.put(key, ext.getString(key));
            }
        } catch (JSONException e) {
            if (failed != null) {
                failed.onParseFailed(intent);
            }
            return;
        }
        listener.onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extras);
    }
}
