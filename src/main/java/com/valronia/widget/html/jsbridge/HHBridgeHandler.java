/*
 * HHBridgeWebView calls it on the UI thread, passing an empty string when the call has no data.
 */
package com.valronia.widget.html.jsbridge;

/**
 * A native function the page calls by name through the bridge.
 */
public interface HHBridgeHandler {
    void handler(String data, HHCallBackFunction function);
}
