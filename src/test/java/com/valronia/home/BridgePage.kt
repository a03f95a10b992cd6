/*
 * A harness that plays the web page in the app's bridge web views. RecordingWebView captures every
 * script the app sends toward the page in one static list. WebPage reads the app's bridge messages
 * from that list, and X5Page posts calls into the app's HHJsBridge interface. BridgePage starts
 * MainActivity and finds its HomeFragment's bridge view, and PageScript replays the captured
 * scripts through the real page-side script in Rhino. Nothing here clears the list, so each reader
 * takes its size first and looks only at what comes after.
 */
package com.valronia.home

import android.content.Intent
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.valronia.home.fragment.HomeFragment
import com.valronia.widget.html.HHJsBridgeX5WebView
import com.valronia.xiaohui.activity.MainActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.mozilla.javascript.Context as Rhino
import org.mozilla.javascript.ScriptableObject
import java.time.Duration

/** Keeps every script the app runs in a web view (evaluated or loaded as a javascript: URL); no JavaScript runs here. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        super.evaluateJavascript(script, callback)
    }

    @Implementation
    override fun loadUrl(url: String) {
        // A javascript: URL runs in the page and leaves the page's url as it was.
        if (url.startsWith("javascript:")) scripts += url.removePrefix("javascript:") else super.loadUrl(url)
    }

    companion object {
        /**
         * Static, so one list is shared by every web view and every test in the process. Readers
         * snapshot its size and drop that many entries to see only new scripts.
         */
        val scripts = mutableListOf<String>()
    }
}

/**
 * The main screen as the page sees it: MainActivity started as its route would start it, the page
 * loaded, and calls made the way the page-side bridge script makes them (JSON through the
 * HHJsBridge interface). Tests using it run with RecordingWebView as the WebView shadow.
 */
class BridgePage(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) : X5Page() {
    /**
     * setup() takes the activity through create, start, resume and visible before any test reads
     * it.
     */
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    val activity: MainActivity get() = controller.get()
    /**
     * single() fails the test if the activity holds no HomeFragment, or more than one.
     */
    val home: HomeFragment get() = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    override val bridgeView: HHJsBridgeX5WebView get() = home.jsBridgeView

    init {
        // The page is added once the environment has been applied off the main thread.
        repeat(100) { if (activity.supportFragmentManager.fragments.none { it is HomeFragment }) settle(100).also { Thread.sleep(20) } }
        // A further 300 ms of looper time, so work posted while the fragment attached also runs.
        settle()
    }
}

/** A page in one of the app's X5 bridge views, driven the way the page-side bridge script drives it. */
abstract class X5Page : WebPage() {
    abstract val bridgeView: HHJsBridgeX5WebView
    /**
     * The cast assumes the X5 view is backed by a platform WebView, which the shadow can inspect;
     * any other view ends the test with a ClassCastException.
     */
    override val webView: WebView get() = bridgeView.view as WebView

    /** The page has finished loading. */
    override fun finishLoading() {
        // The shadow loads no real page, so the view's own WebViewClient is given onPageFinished
        // by hand, with the last URL loaded.
        bridgeView.webViewClient.onPageFinished(bridgeView, shadowOf(webView).lastLoadedUrl)
        settle()
    }

    /** Posts a call as the page's script does (JSON through the HHJsBridge interface), without letting it run. */
    override fun post(handlerName: String, data: String, callbackId: String) =
        postMessage(JSONObject().put("handlerName", handlerName).put("data", data).put("callbackId", callbackId).toString())

    /** Hands a message to the app's HHJsBridge interface, as the page's script does. */
    fun postMessage(message: String) {
        val bridge = shadowOf(webView).getJavascriptInterface("HHJsBridge")
        // The interface object is looked up by name and its postMessage is found by reflection and
        // made accessible, because its class is known here only at run time.
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
    }
}

/**
 * The page-side bridge script (assets/hh_js_bridge.js) running in Rhino in front of an X5 page: what it
 * posts reaches the app as the page's calls, and the scripts the app evaluates from now on run in it.
 */
class PageScript(private val page: X5Page) {
    /**
     * Rhino.enter binds a Rhino context to the current thread, and scope holds the standard
     * JavaScript objects the scripts run against.
     */
    private val rhino = Rhino.enter()
    private val scope = rhino.initStandardObjects()
    /**
     * Starts at the current count, so runNew replays only scripts the app sends after this object
     * is created.
     */
    private var ran = RecordingWebView.scripts.size

    /** What the callback of each call made through the script was handed. */
    private val calls = mutableListOf<MutableList<String>>()

    init {
        // Exposes this object to the scripts as app, so JavaScript can call postMessage and answer
        // back into Kotlin.
        ScriptableObject.putProperty(scope, "app", Rhino.javaToJS(this, scope))
        // Minimal browser globals for the script: window is the global scope,
        // document.dispatchEvent does nothing, and window.HHJsBridge.postMessage forwards to the
        // app through X5Page.
        run("var window = this, document = {dispatchEvent: function () {}}; function Event() {};" +
            " window.HHJsBridge = {postMessage: function (message) { app.postMessage(message) }};")
        run(page.webView.context.assets.open("hh_js_bridge.js").bufferedReader().use { it.readText() })
    }

    fun postMessage(message: String) = page.postMessage(message)

    /**
     * call is the index that callHandler recorded, so each answer lands in the list that
     * callHandler returned.
     */
    fun answer(call: Int, data: String) { calls[call] += data }

    /** Calls a handler as a page does; the list gets what its callback is handed, as [runNew] runs the answers. */
    fun callHandler(handlerName: String, data: String = ""): List<String> = mutableListOf<String>().also { answers ->
        calls += answers
        // calls.size - 1 is the list just added. JSONObject.quote turns data into a JavaScript
        // string literal, so a"b becomes "a\"b".
        run("WebViewJavascriptBridge.callHandler('$handlerName', ${JSONObject.quote(data)}, function (data) { app.answer(${calls.size - 1}, data) });")
    }

    /** Runs the scripts the app has evaluated since the last run. */
    fun runNew() {
        RecordingWebView.scripts.drop(ran).forEach(::run)
        // Moves the mark to the end of the list, so no script is run twice.
        ran = RecordingWebView.scripts.size
    }

    private fun run(script: String) = rhino.evaluateString(scope, script, "page", 1, null)
}

/** A page in one of the app's bridge views: calls made the way its page-side script makes them, and what the app hands it. */
abstract class WebPage {
    abstract val webView: WebView
    /**
     * Counts the calls, so the third call on a page uses the callbackId cb_3.
     */
    private var callbacks = 0

    /** Lets the main looper run for the given time. */
    fun settle(millis: Long = 300) = repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }

    /** The page has finished loading. */
    abstract fun finishLoading()

    /**
     * Posts a call the way the page does without letting it run, so that calls queue up behind it; its
     * answers, which may come later and more than once, are read with [answers].
     */
    abstract fun post(handlerName: String, data: String, callbackId: String = "")

    /** Calls a handler as the page does; returns the answer, or null when none came. */
    fun call(handlerName: String, data: String = ""): String? {
        val callbackId = "cb_${++callbacks}"
        // A snapshot taken before posting, so only messages sent after this call are searched.
        val sent = RecordingWebView.scripts.size
        post(handlerName, data, callbackId)
        settle()
        // Takes the first message with this responseId; later repeats are ignored here, and only
        // answers() returns them all.
        val answer = messages(sent).firstOrNull { it.optString("responseId") == callbackId }
        // A response without responseData counts as no answer, just like no response at all.
        return if (answer?.has("responseData") == true) answer.getString("responseData") else null
    }

    /** The messages the app has handed the page, from the index-th script on. */
    fun messages(from: Int = 0): List<JSONObject> = RecordingWebView.scripts.drop(from)
        .filter { it.startsWith(PREFIX) }
        .map { JSONObject(it.removePrefix(PREFIX).removeSuffix(");")) }

    /** The data the app sent to the page's default handler. */
    fun sentData(): List<String> = messages().filter { it.has("data") }.map { it.getString("data") }

    companion object {
        /**
         * The app delivers each message as a call to this page function. What follows, up to the
         * closing ");", is the JSON message, so _handleMessageFromNative({"data":"x"}); yields
         * {"data":"x"}.
         */
        private const val PREFIX = "WebViewJavascriptBridge._handleMessageFromNative("
    }
}
