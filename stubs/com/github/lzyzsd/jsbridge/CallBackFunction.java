/*
 * Stand-in for the lzyzsd JsBridge library (not served here): the answer to one page call.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
