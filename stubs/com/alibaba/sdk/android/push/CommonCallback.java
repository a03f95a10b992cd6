/*
 * Stand-in for the Aliyun push SDK's CommonCallback (plain stand-in: the push service cannot be
 * reached from here).
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
