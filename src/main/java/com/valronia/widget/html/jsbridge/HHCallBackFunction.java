/*
 * In HHBridgeWebView, calling it does nothing when the page gave no callbackId.
 */
package com.valronia.widget.html.jsbridge;

/**
 * Answers one call from the page: the data reaches the callback the page passed with the call.
 */
public interface HHCallBackFunction {
    void onCallBack(String data);
}
