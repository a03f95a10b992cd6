/*
 * Dispatches bridge calls to seven static handlers, staticHandler0 to staticHandler6 on
 * HHJsBridgeX5WebView. These take no web view, so an instance carries only its handlerId.
 */
package com.valronia.widget.html;

import com.valronia.widget.html.jsbridge.HHBridgeHandler;
import com.valronia.widget.html.jsbridge.HHCallBackFunction;

// Routes a bridge call to the static handler selected by handlerId.
public final class HHJsBridgeX5WebView_ExternalSyntheticLambda4 implements HHBridgeHandler {
    /**
     * Fixed at construction with no range check.
     */
    public final int handlerId;

    public HHJsBridgeX5WebView_ExternalSyntheticLambda4(int handlerId) {
        this.handlerId = handlerId;
    }

    @Override // com.valronia.widget.html.jsbridge.HHBridgeHandler
    public final void handler(String data, HHCallBackFunction function) {
        // Ids 0 to 5 pick the matching staticHandler, and every other value goes to
        // staticHandler6. So handlerId 2 calls staticHandler2(data, function), and 10 calls
        // staticHandler6.
        switch (handlerId) {
            case 0:
                HHJsBridgeX5WebView.staticHandler0(data, function);
                return;
            case 1:
                HHJsBridgeX5WebView.staticHandler1(data, function);
                return;
            case 2:
                HHJsBridgeX5WebView.staticHandler2(data, function);
                return;
            case 3:
                HHJsBridgeX5WebView.staticHandler3(data, function);
                return;
            case 4:
                HHJsBridgeX5WebView.staticHandler4(data, function);
                return;
            case 5:
                HHJsBridgeX5WebView.staticHandler5(data, function);
                return;
            default:
                HHJsBridgeX5WebView.staticHandler6(data, function);
                return;
        }
    }
}
