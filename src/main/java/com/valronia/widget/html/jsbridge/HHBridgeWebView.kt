/*
 * Keeps native handlers by name and routes each page message to one of them on the UI thread. Each
 * message's callbackId is wrapped in an answer function for the handler. Outgoing JSON waits in a
 * queue until the first injectBridge.
 */
package com.valronia.widget.html.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

/**
 * X5 web view with the JS bridge. The page-side script (assets/hh_js_bridge.js, injected by
 * HHBridgeWebViewClient) gives the page window.WebViewJavascriptBridge; its calls arrive as JSON
 * {handlerName, data, callbackId} through the HHJsBridge interface, and answers and sent data go
 * back through WebViewJavascriptBridge._handleMessageFromNative. Data sent before the first page
 * has loaded waits until the script is in.
 */
open class HHBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Registering a name again replaces the earlier handler.
     */
    private val handlers = HashMap<String, HHBridgeHandler>()

    /** The callback of the latest call to each handler, by handler name. */
    private val messageCallbacks = HashMap<String, HHCallBackFunction>()
    private var defaultHandler: HHBridgeHandler = HHDefaultHandler()
    /**
     * Non-null only until the first injectBridge; after that, dispatch evaluates at once.
     */
    private var startupMessages: MutableList<String>? = ArrayList()

    init {
        addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(message: String) {
                // Interface methods run on a background thread; post moves handling to the UI
                // thread, where handlers run and evaluateJavascript may be called.
                post { onMessage(JSONObject(message)) }
            }
        }, "HHJsBridge")
    }

    fun registerHandler(handlerName: String, handler: HHBridgeHandler) {
        handlers[handlerName] = handler
    }

    fun setDefaultHandler(handler: HHBridgeHandler) {
        defaultHandler = handler
    }

    /** Whether the page can call a handler of this name. */
    fun getFunIsExist(handlerName: String) = handlers.containsKey(handlerName)

    /** The callback of the latest call to the named handler, for answering it later. */
    fun getMessageCallbacks(handlerName: String): HHCallBackFunction? = messageCallbacks[handlerName]

    /** Sends data to the page's default handler (the one given to WebViewJavascriptBridge.init). */
    fun send(data: String) = dispatch(JSONObject().put("data", data))

    fun injectBridge() {
        evaluateJavascript(context.assets.open("hh_js_bridge.js").bufferedReader().use { it.readText() }, null)
        // The queue is flushed right after the script, so _handleMessageFromNative exists by then;
        // later page loads only re-inject the script.
        startupMessages?.let { waiting ->
            startupMessages = null
            waiting.forEach { evaluateJavascript(it, null) }
        }
    }

    private fun onMessage(message: JSONObject) {
        // Native sends never carry a callbackId, so an answer from the page has nothing to match
        // and is dropped.
        if (message.has("responseId")) return
        val callbackId = message.optString("callbackId")
        val function = HHCallBackFunction { data ->
            if (callbackId.isNotEmpty()) dispatch(JSONObject().put("responseId", callbackId).put("responseData", data))
        }
        // isNull covers both a missing key and JSON null, which optString would turn into the text
        // null; so {"handlerName":null} goes to the default handler.
        val handlerName = if (message.isNull("handlerName")) "" else message.optString("handlerName")
        // An unknown handler name drops the call, and the page's callback is never answered.
        val handler = if (handlerName.isEmpty()) defaultHandler else handlers[handlerName] ?: return
        // A later call to the same handler replaces this callback.
        if (handlerName.isNotEmpty()) messageCallbacks[handlerName] = function
        handler.handler(if (message.isNull("data")) "" else message.optString("data"), function)
    }

    private fun dispatch(message: JSONObject) {
        val js = "WebViewJavascriptBridge._handleMessageFromNative($message);"
        // ArrayList.add returns true, so the elvis branch evaluates only once the queue is gone.
        // For example, send("x") produces
        // WebViewJavascriptBridge._handleMessageFromNative({"data":"x"});
        startupMessages?.add(js) ?: evaluateJavascript(js, null)
    }
}
