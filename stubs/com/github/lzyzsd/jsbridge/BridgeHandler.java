/*
 * Stand-in for the lzyzsd JsBridge library (not served here): a handler the page calls by name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
