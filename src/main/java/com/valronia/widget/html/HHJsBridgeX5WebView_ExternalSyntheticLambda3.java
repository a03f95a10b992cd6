/*
 * Uses the same id-to-method dispatch for sixteen targets, instanceHandlerB0 to instanceHandlerB15
 * on HHJsBridgeX5WebView. The final view and handlerId fields fix one target per instance. Each
 * call forwards the bridge data and callback, with the view in front.
 */
package com.valronia.widget.html;

import com.valronia.widget.html.jsbridge.HHBridgeHandler;
import com.valronia.widget.html.jsbridge.HHCallBackFunction;

// Routes a bridge call to the web view handler selected by handlerId.
public final class HHJsBridgeX5WebView_ExternalSyntheticLambda3 implements HHBridgeHandler {
    /**
     * Values 0 to 14 pick instanceHandlerB0 to B14, and any other value, such as 15, 99 or -2,
     * picks instanceHandlerB15.
     */
    public final int handlerId;
    public final HHJsBridgeX5WebView view;

    /**
     * The id is kept as given and is resolved only when handler runs.
     */
    public HHJsBridgeX5WebView_ExternalSyntheticLambda3(HHJsBridgeX5WebView view, int handlerId) {
        this.handlerId = handlerId;
        this.view = view;
    }

    @Override // com.valronia.widget.html.jsbridge.HHBridgeHandler
    public final void handler(String data, HHCallBackFunction function) {
        // Only one target runs per call because every case returns at once. For handlerId 7 the
        // call is instanceHandlerB7(view, data, function).
        switch (handlerId) {
            case 0:
                HHJsBridgeX5WebView.instanceHandlerB0(this.view, data, function);
                return;
            case 1:
                HHJsBridgeX5WebView.instanceHandlerB1(this.view, data, function);
                return;
            case 2:
                HHJsBridgeX5WebView.instanceHandlerB2(this.view, data, function);
                return;
            case 3:
                HHJsBridgeX5WebView.instanceHandlerB3(this.view, data, function);
                return;
            case 4:
                HHJsBridgeX5WebView.instanceHandlerB4(this.view, data, function);
                return;
            case 5:
                HHJsBridgeX5WebView.instanceHandlerB5(this.view, data, function);
                return;
            case 6:
                HHJsBridgeX5WebView.instanceHandlerB6(this.view, data, function);
                return;
            case 7:
                HHJsBridgeX5WebView.instanceHandlerB7(this.view, data, function);
                return;
            case 8:
                HHJsBridgeX5WebView.instanceHandlerB8(this.view, data, function);
                return;
            case 9:
                HHJsBridgeX5WebView.instanceHandlerB9(this.view, data, function);
                return;
            case 10:
                HHJsBridgeX5WebView.instanceHandlerB10(this.view, data, function);
                return;
            case 11:
                HHJsBridgeX5WebView.instanceHandlerB11(this.view, data, function);
                return;
            case 12:
                HHJsBridgeX5WebView.instanceHandlerB12(this.view, data, function);
                return;
            case 13:
                HHJsBridgeX5WebView.instanceHandlerB13(this.view, data, function);
                return;
            case 14:
                HHJsBridgeX5WebView.instanceHandlerB14(this.view, data, function);
                return;
            // If an id that now falls here gets its own case, handlers built with that id stop
            // reaching instanceHandlerB15 and change target.
            default:
                HHJsBridgeX5WebView.instanceHandlerB15(this.view, data, function);
                return;
        }
    }
}
