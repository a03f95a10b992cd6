/*
 * Lets one HHBridgeHandler class stand for thirty bridge entry points on HHJsBridgeX5WebView. Each
 * instance is built with a web view and an integer handlerId, and its handler method turns that id
 * into a call to the matching static instanceHandlerA method. The data and callback from the
 * bridge pass through unchanged, with the stored view added as the first argument. Both fields are
 * final, so an instance keeps the same target for its whole life and holds no other state.
 */
package com.valronia.widget.html;

import com.valronia.widget.html.jsbridge.HHBridgeHandler;
import com.valronia.widget.html.jsbridge.HHCallBackFunction;

// Routes a bridge call to the web view handler selected by handlerId.
public final class HHJsBridgeX5WebView_ExternalSyntheticLambda2 implements HHBridgeHandler {
    /**
     * Values 0 to 28 map to instanceHandlerA0 to A28, and every other value, negative ones
     * included, maps to instanceHandlerA29.
     */
    public final int handlerId;
    /**
     * Passed as the first argument to every target and not checked for null here, so a null view
     * reaches the target method as is.
     */
    public final HHJsBridgeX5WebView view;

    /**
     * Nothing checks the range, so an out-of-range id is accepted and later falls to the default
     * branch.
     */
    public HHJsBridgeX5WebView_ExternalSyntheticLambda2(HHJsBridgeX5WebView view, int handlerId) {
        this.handlerId = handlerId;
        this.view = view;
    }

    /**
     * The data and function arguments are forwarded untouched, so any parsing of data and any
     * reply through function happen in the target method.
     */
    @Override // com.valronia.widget.html.jsbridge.HHBridgeHandler
    public final void handler(String data, HHCallBackFunction function) {
        // Each case returns right after its call, so exactly one target runs per call and no case
        // falls through. For example, handlerId 3 calls instanceHandlerA3(view, data, function).
        switch (handlerId) {
            case 0:
                HHJsBridgeX5WebView.instanceHandlerA0(this.view, data, function);
                return;
            case 1:
                HHJsBridgeX5WebView.instanceHandlerA1(this.view, data, function);
                return;
            case 2:
                HHJsBridgeX5WebView.instanceHandlerA2(this.view, data, function);
                return;
            case 3:
                HHJsBridgeX5WebView.instanceHandlerA3(this.view, data, function);
                return;
            case 4:
                HHJsBridgeX5WebView.instanceHandlerA4(this.view, data, function);
                return;
            case 5:
                HHJsBridgeX5WebView.instanceHandlerA5(this.view, data, function);
                return;
            case 6:
                HHJsBridgeX5WebView.instanceHandlerA6(this.view, data, function);
                return;
            case 7:
                HHJsBridgeX5WebView.instanceHandlerA7(this.view, data, function);
                return;
            case 8:
                HHJsBridgeX5WebView.instanceHandlerA8(this.view, data, function);
                return;
            case 9:
                HHJsBridgeX5WebView.instanceHandlerA9(this.view, data, function);
                return;
            case 10:
                HHJsBridgeX5WebView.instanceHandlerA10(this.view, data, function);
                return;
            case 11:
                HHJsBridgeX5WebView.instanceHandlerA11(this.view, data, function);
                return;
            case 12:
                HHJsBridgeX5WebView.instanceHandlerA12(this.view, data, function);
                return;
            case 13:
                HHJsBridgeX5WebView.instanceHandlerA13(this.view, data, function);
                return;
            case 14:
                HHJsBridgeX5WebView.instanceHandlerA14(this.view, data, function);
                return;
            case 15:
                HHJsBridgeX5WebView.instanceHandlerA15(this.view, data, function);
                return;
            case 16:
                HHJsBridgeX5WebView.instanceHandlerA16(this.view, data, function);
                return;
            case 17:
                HHJsBridgeX5WebView.instanceHandlerA17(this.view, data, function);
                return;
            case 18:
                HHJsBridgeX5WebView.instanceHandlerA18(this.view, data, function);
                return;
            case 19:
                HHJsBridgeX5WebView.instanceHandlerA19(this.view, data, function);
                return;
            case 20:
                HHJsBridgeX5WebView.instanceHandlerA20(this.view, data, function);
                return;
            case 21:
                HHJsBridgeX5WebView.instanceHandlerA21(this.view, data, function);
                return;
            case 22:
                HHJsBridgeX5WebView.instanceHandlerA22(this.view, data, function);
                return;
            case 23:
                HHJsBridgeX5WebView.instanceHandlerA23(this.view, data, function);
                return;
            case 24:
                HHJsBridgeX5WebView.instanceHandlerA24(this.view, data, function);
                return;
            case 25:
                HHJsBridgeX5WebView.instanceHandlerA25(this.view, data, function);
                return;
            case 26:
                HHJsBridgeX5WebView.instanceHandlerA26(this.view, data, function);
                return;
            case 27:
                HHJsBridgeX5WebView.instanceHandlerA27(this.view, data, function);
                return;
            case 28:
                HHJsBridgeX5WebView.instanceHandlerA28(this.view, data, function);
                return;
            // Catches every id outside 0 to 28, so 29, 42 and -1 all reach instanceHandlerA29.
            // Existing ids must keep their numbers, or handlers already built with them will call
            // a different target.
            default:
                HHJsBridgeX5WebView.instanceHandlerA29(this.view, data, function);
                return;
        }
    }
}
