/*
 * Stand-in for the lzyzsd JsBridge library (not served here). The page-side script (SCRIPT) gives
 * the page window.WebViewJavascriptBridge: callHandler(name, data, callback) and send(data,
 * callback) post {handlerName, data, callbackId} as a yy:// URL; the answer comes back through
 * _handleMessageFromNative({responseId, responseData}), and send(data) from this side arrives as
 * {data} at the handler the page gave to init(). Messages sent before the first page has loaded
 * wait until it has.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String MESSAGE_URL = "yy://message/";
    static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function post(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + MESSAGE_URL + "'+encodeURIComponent(JSON.stringify(m));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.remove();},0);}"
            + "function callHandler(name,data,callback){var m={handlerName:name,"
            + "data:typeof data==='string'?data:JSON.stringify(data)};"
            + "if(callback){m.callbackId='cb_'+(++uid);callbacks[m.callbackId]=callback;}post(m);}"
            + "var bridge={init:function(h){bridge._messageHandler=h;},"
            + "send:function(data,callback){callHandler(null,data,callback);},callHandler:callHandler,"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var c=callbacks[m.responseId];"
            + "delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._messageHandler;"
            + "if(h)h(m.data,function(d){post({responseId:m.callbackId,responseData:d});});}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * This default handler ignores the message and never answers, unlike the library's
     * DefaultHandler, which answers every call with a fixed text.
     */
    private BridgeHandler defaultHandler = (data, function) -> {
    };
    private List<String> startupMessages = new ArrayList<>();

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void send(String data) {
        JSONObject message = new JSONObject();
        put(message, "data", data);
        dispatch(message);
    }

    void onPageLoaded() {
        loadUrl("javascript:" + SCRIPT);
        if (startupMessages != null) {
            List<String> waiting = startupMessages;
            startupMessages = null;
            for (String js : waiting) {
                loadUrl(js);
            }
        }
    }

    void onMessageUrl(String url) {
        JSONObject message;
        try {
            message = new JSONObject(Uri.decode(url.substring(MESSAGE_URL.length())));
        } catch (JSONException e) {
            return;
        }
        // A page's answer to a native message is dropped here, because send takes no callback. The
        // library also offers send(data, callback) and callHandler, which hand such answers back
        // to the caller.
        if (message.has("responseId")) {
            return;
        }
        String callbackId = message.optString("callbackId");
        CallBackFunction function = data -> {
            if (!callbackId.isEmpty()) {
                JSONObject response = new JSONObject();
                put(response, "responseId", callbackId);
                put(response, "responseData", data);
                dispatch(response);
            }
        };
        String handlerName = message.isNull("handlerName") ? "" : message.optString("handlerName");
        BridgeHandler handler = handlerName.isEmpty() ? defaultHandler : handlers.get(handlerName);
        if (handler != null) {
            handler.handler(message.isNull("data") ? "" : message.optString("data"), function);
        }
    }

    private void dispatch(JSONObject message) {
        String js = "javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");";
        if (startupMessages != null) {
            startupMessages.add(js);
        } else {
            loadUrl(js);
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
