/*
 * ContainerPage builds one container activity from the intent a route produced, sets it up and
 * settles. Its bridgeView is looked up afresh from the current activity on each read.
 * H5ContainerTest opens pages through ARouter routes or a bridge call and takes the resulting
 * intent with opened(). It then drives each page through its shadow web view: loaded URLs and
 * HTML, history and the back key, lifecycle and EventBus messages, payment, storage and location
 * requests, and new windows. setUp runs before every test, so navigations start from that test's
 * Application.
 */
package com.valronia.xiaohui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelpay.PayResp
import com.valronia.android.WxPayEvent
import com.valronia.home.BridgePage
import com.valronia.home.RecordingWebView
import com.valronia.home.X5Page
import com.valronia.home.locationAnswers
import com.valronia.middleware.bean.event.H5ScanEvent
import com.valronia.widget.html.HHJsBridgeX5WebView
import com.valronia.widget.html.JsBridgeActivity
import com.valronia.xiaohui.activity.LauncherActivity
import com.velrovan.mvvmfast.base.AppBaseActivity
import com.velrovan.mvvmfast.utils.getString
import com.velrovan.mvvmfast.utils.saveToMMKV
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** An H5 container screen started from the intent its route made, with its bridge view. */
class ContainerPage<A : AppBaseActivity<*>>(type: Class<A>, intent: Intent, private val viewOf: (A) -> HHJsBridgeX5WebView) : X5Page() {
    /**
     * Kotlin runs initializers in declaration order, so the activity is already set up when the
     * init block's settle runs.
     */
    val controller: ActivityController<A> = Robolectric.buildActivity(type, intent).setup()
    val activity: A get() = controller.get()
    /**
     * Recomputed through viewOf on every read rather than stored.
     */
    override val bridgeView: HHJsBridgeX5WebView get() = viewOf(activity)

    init {
        settle()
    }
}

/** Jobs: the H5 container pages /app/launcher and /jsbridge/activity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class H5ContainerTest {
    @Before
    fun setUp() = routeFromThisApplication()

    /** The next screen of the app that opened (the main screen's permission request is passed over). */
    private fun opened(): Intent = generateSequence { startedPage() }.first { it.component != null }

    private fun route(path: String, key: String, value: String): Intent {
        // The value travels as a string extra under key in the intent that opened() returns.
        ARouter.getInstance().build(path).withString(key, value).navigation()
        return opened()
    }

    private fun launcher(intent: Intent) = ContainerPage(LauncherActivity::class.java, intent) { it.jsBridgeView }

    /**
     * Calls onKeyDown directly, so the test sees its Boolean: true when the activity handled the
     * back key itself.
     */
    private fun back(activity: Activity) = activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun aThirdPageOpensWithItsTitleBarAndHtmlOpensWithout() {
        // This page is opened by a bridge call instead of a route; the JSON gives the URL, the
        // title and whether the title bar shows.
        BridgePage().call("goThirdpage", """{"thirdUrl":"https://third.example/a","title":"体检报告","isShowTitle":true}""")
        val page = launcher(opened())
        assertEquals("https://third.example/a", shadowOf(page.webView).lastLoadedUrl)
        val bar = page.activity.binding.titlebar
        assertTrue(bar.isVisible)
        assertEquals("体检报告", bar.centerTextView.text)
        // With two history entries the web view can go back, so the first tap on the left button
        // steps back. That leaves one entry, so the second tap finishes the activity.
        shadowOf(page.webView).pushEntryToHistory("https://third.example/a")
        shadowOf(page.webView).pushEntryToHistory("https://third.example/b")
        bar.leftImageButton.performClick()
        assertEquals(1, shadowOf(page.webView).goBackInvocations)
        assertFalse(page.activity.isFinishing)
        bar.leftImageButton.performClick()
        assertTrue(page.activity.isFinishing)

        // With htmlData instead of url, the HTML is expected to go through loadDataWithBaseURL,
        // with the title bar hidden.
        val html = launcher(route("/app/launcher", "htmlData", "<p>扫码结果</p>"))
        assertEquals("<p>扫码结果</p>", shadowOf(html.webView).lastLoadDataWithBaseURL.data)
        assertFalse(html.activity.binding.titlebar.isVisible)
    }

    @Test
    fun theBackKeyFollowsWhatThePageSaidAndRnGoBackCloses() {
        val page = launcher(route("/app/launcher", "url", "https://third.example/a"))
        page.finishLoading()
        // After "false" the back key is still reported handled, but the web view does not step
        // back.
        page.call("isCanBack", "false")
        assertTrue(back(page.activity))
        assertEquals(0, shadowOf(page.webView).goBackInvocations)

        // After "true", back steps through the history: one goBack, and the activity stays open.
        page.call("isCanBack", "true")
        shadowOf(page.webView).pushEntryToHistory("https://third.example/a")
        shadowOf(page.webView).pushEntryToHistory("https://third.example/b")
        assertTrue(back(page.activity))
        assertEquals(1, shadowOf(page.webView).goBackInvocations)
        assertFalse(page.activity.isFinishing)
        // Once the page has sent isCloseWebView "true", the next back finishes the activity.
        page.call("isCloseWebView", "true")
        back(page.activity)
        assertTrue(page.activity.isFinishing)

        // A second page, where rnGoBack alone finishes the activity without any back key.
        val other = launcher(route("/app/launcher", "url", "https://third.example/c"))
        other.finishLoading()
        other.call("rnGoBack")
        assertTrue(other.activity.isFinishing)
    }

    @Test
    fun thePageHearsPausesScansBroadcastsAndACancelledPayment() {
        val page = launcher(route("/app/launcher", "url", "https://third.example/a"))
        page.finishLoading()
        // A pause followed by a resume. The last two foreground messages must be false and then
        // true; takeLast(2) ignores the ones sent at the first resume.
        page.controller.pause().resume()
        page.settle()
        val lifecycle = page.sentData().map { JSONObject(it) }.filter { it.optString("type") == "isActivityInForeground" }
        assertEquals(listOf(false, true), lifecycle.takeLast(2).map { it.getBoolean("isActivityInForeground") })

        // The assertion comes right after the post with no settle, so the scan is expected to
        // reach the page synchronously.
        EventBus.getDefault().post(H5ScanEvent("A-123"))
        // The exact JSON text is compared, so the order of keys, type before payload, matters.
        assertEquals("""{"type":"h5Scan","payload":"A-123"}""", page.sentData().last())
        page.call("pushAllInfoSend", "hello")
        assertEquals("""{"type":"pushAllInfoReceive","payload":"hello"}""", page.sentData().last())

        // An order with order_state 0 and a pay result; after this call a polling job is expected
        // on the view model.
        page.call("wxPay", """{"order_state":0,"order_num":"NO-1","app_pay_result":"{\"appid\":\"wx-standin\"}"}""")
        assertNotNull(page.activity.viewModel.payPollingJob)
        // The test name calls this a cancelled payment; its code must come back unchanged in the
        // answer to wxPay.
        EventBus.getDefault().post(WxPayEvent(PayResp().apply { errCode = -2 }))
        page.settle()
        assertNull(page.activity.viewModel.payPollingJob)
        // The last message with a responseId is taken as the answer to wxPay. Its responseData is
        // itself JSON text, so it is parsed a second time.
        val answer = JSONObject(page.messages().last { it.has("responseId") }.getString("responseData"))
        assertEquals("wxPay", answer.getString("type"))
        assertEquals(-2, answer.getInt("errCode"))
    }

    @Test
    fun aThirdPageReachesNeitherTheStoredValuesNorTheLocationAndItsNewWindowsOpenInIt() {
        saveToMMKV("t-9", "token")
        val page = launcher(route("/app/launcher", "url", "https://third.example/a"))
        page.finishLoading()
        // A third-party page reads null, and the set and clear calls that follow must leave the
        // stored "t-9" unchanged.
        assertNull(page.call("getMmKeyValue", "token"))
        page.call("setMmKeyValue", """{"key":"token","value":"forged"}""")
        page.call("clearMmKeyValue", "token")
        assertEquals("t-9", getString("token"))

        assertEquals(listOf(false, true), page.locationAnswers())

        // WebViewTransport is WebView's inner holder for a new window's view; onCreateWindow is
        // expected to put the popup into it.
        val transport = page.webView.WebViewTransport()
        // The message carries the transport as obj on a main-looper Handler, as WebView passes it;
        // isDialog is false and isUserGesture is true.
        shadowOf(page.webView).webChromeClient!!.onCreateWindow(page.webView, false, true, Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport })
        // Runs the main looper, where the message's target handler lives.
        page.settle()
        val popup = transport.webView
        assertNotSame(page.webView, popup)
        // The popup is asked to load a URL; the test expects that URL to load in the original web
        // view instead.
        shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, "https://third.example/popup")
        assertEquals("https://third.example/popup", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun theBridgePageLoadsStepsBackThroughItsHistoryAndClosesOnRnGoBack() {
        // In JsBridgeActivity the bridge view is the first child of the binding root, not a named
        // property as in LauncherActivity.
        val bridgeViewOf = { activity: JsBridgeActivity -> activity.binding.root.getChildAt(0) as HHJsBridgeX5WebView }
        val page = ContainerPage(JsBridgeActivity::class.java, route("/jsbridge/activity", "url", "https://third.example/a"), bridgeViewOf)
        assertEquals("https://third.example/a", shadowOf(page.webView).lastLoadedUrl)
        page.finishLoading()
        shadowOf(page.webView).pushEntryToHistory("https://third.example/a")
        shadowOf(page.webView).pushEntryToHistory("https://third.example/b")
        assertTrue(back(page.activity))
        assertEquals(1, shadowOf(page.webView).goBackInvocations)
        assertEquals("", page.call("rnGoBack"))
        assertTrue(page.activity.isFinishing)

        // The same activity started with htmlData loads the HTML instead of a URL.
        val html = ContainerPage(JsBridgeActivity::class.java, route("/jsbridge/activity", "htmlData", "<p>协议</p>"), bridgeViewOf)
        assertEquals("<p>协议</p>", shadowOf(html.webView).lastLoadDataWithBaseURL.data)
    }
}
