/*
 * Builds the system-WebView home page for tests and drives it as the browser would. Construction
 * clears the recorded scripts, routes to the home fragment with the given URL and attaches it to a
 * freshly set-up FragmentActivity, so a page only sees scripts that run after it exists.
 * finishLoading and post then call the bridge view's own WebViewClient directly, so the fragment's
 * handling runs unchanged.
 */
package com.valronia.home

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.valronia.home.fragment.HomeVebViewFragment
import com.valronia.middleware.config.network.Http
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.xiaohui.routeFromThisApplication
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The system-WebView home page as its page sees it: the fragment that its route gives, in a host
 * screen, the page loaded, and calls made the way the lzyzsd page-side script makes them (a
 * yy://message/ URL that the bridge's web view client takes). Tests using it run with
 * RecordingWebView as the WebView shadow.
 */
class SysPage(url: String = Http.H5_URL + "/sys") : WebPage() {
    val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val home: HomeVebViewFragment
    /**
     * A getter that reads through the fragment's view model on every access, so it returns
     * whatever view the view model holds at that moment.
     */
    val bridgeView: HHJsBridgeWebView get() = home.viewModel.jsBridgeView
    override val webView: WebView get() = bridgeView

    init {
        RecordingWebView.scripts.clear()
        routeFromThisApplication()
        home = ARouter.getInstance().build("/home/webview/fragment").withString("url", url).navigation() as HomeVebViewFragment
        // commitNow attaches and creates the fragment synchronously, so it exists before settle
        // runs and before bridgeView is first read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home as Fragment).commitNow()
        settle()
    }

    /** The page has finished loading. */
    override fun finishLoading() {
        // Passes the last URL the shadow recorded as loaded, so the client is told about the same
        // URL the fragment asked for.
        bridgeView.webViewClient.onPageFinished(bridgeView, shadowOf(bridgeView).lastLoadedUrl)
        settle()
    }

    /** Posts a call as the page's script does: a yy://message/ URL that the bridge's client takes. */
    override fun post(handlerName: String, data: String, callbackId: String) {
        val message = JSONObject().put("handlerName", handlerName).put("data", data).put("callbackId", callbackId)
        // Uri.encode percent-escapes the JSON, so its braces, quotes and colons survive as part of
        // the URL that the client parses back.
        bridgeView.webViewClient.shouldOverrideUrlLoading(bridgeView, "yy://message/" + Uri.encode(message.toString()))
    }
}
