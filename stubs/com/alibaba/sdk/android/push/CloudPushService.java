/*
 * Stand-in for the Aliyun push SDK's CloudPushService (plain stand-in: no push server is reached).
 * Registration gives this device an id; the account binding is kept in memory and every call
 * reports success to its callback.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public final class CloudPushService {
    private String deviceId;
    private String account;

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        String unbound = account;
        account = null;
        callback.onSuccess(unbound);
    }
}
