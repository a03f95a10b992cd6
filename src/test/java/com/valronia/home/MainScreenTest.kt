/*
 * Starts MainActivity through BridgePage and checks, from the captured scripts, what the main
 * screen hands its page. That covers the isAndroid notice, the stored schemeParams, the launching
 * push extra, the notifications already in the tray (which the tray then loses), and later pushes
 * posted on EventBus. The second test walks the back key through its cases: the page keeping the
 * key, the web history, and an exit that needs a second press.
 */
package com.valronia.home

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import com.valronia.middleware.bean.event.PushDataEvent
import com.valronia.middleware.h5.H5Url
import com.valronia.xiaohui.activity.MainActivity
import com.velrovan.mvvmfast.utils.saveToMMKV
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Jobs: the main screen's start, and its back key. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun mainScreenLoadsTheAppAndHandsItsDataToThePage() {
        // Stored before the activity starts, because the page is expected to receive it as the
        // schemeParams payload.
        saveToMMKV("{\"from\":\"share\"}", "schemeParams")
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android 8.0 on, a notification posted to a channel that does not exist is dropped,
        // so the channel comes first.
        notifications.createNotificationChannel(NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.notify(1, NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("体检提醒").setContentText("明天上午九点").build())
        val page = BridgePage(Intent(app, MainActivity::class.java).putExtra("pushData", "{\"type\":\"push\",\"payload\":\"launch\"}"))

        assertEquals(H5Url.H5_MAIN, shadowOf(page.webView).lastLoadedUrl)
        assertTrue(shadowOf(page.activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        page.finishLoading()
        // 2.5 s of looper time, 25 steps of 100 ms, for the data that is sent after loading.
        page.settle(2500)

        val sent = page.sentData().map { JSONObject(it) }
        // The isAndroid notice must be the first data the page receives.
        assertEquals("isAndroid", sent.first().getString("type"))
        assertEquals("{\"from\":\"share\"}", sent.single { it.optString("type") == "schemeParams" }.getString("payload"))
        assertEquals("launch", sent.single { it.optString("type") == "push" && it.optString("source") != "offline" }.getString("payload"))
        val tray = sent.single { it.optString("source") == "offline" }
        // The tray's notifications arrive in one message, with titles and texts each as a JSON
        // array holding one entry per notification.
        assertEquals("[\"体检提醒\"]", tray.getString("title"))
        assertEquals("[\"明天上午九点\"]", tray.getString("payload"))
        // Once the tray's contents are handed over, the tray is empty.
        assertEquals(0, notifications.activeNotifications.size)

        // A push arriving while the screen is open reaches the page as a separate message with
        // source online.
        EventBus.getDefault().post(PushDataEvent(title = "新消息", content = "报告已出"))
        page.settle()
        val online = JSONObject(page.sentData().last())
        assertEquals("online", online.getString("source"))
        assertEquals("报告已出", online.getString("payload"))
    }

    @Test
    fun backKeyGoesToThePageHistoryOrThePageOrExitsOnTheSecondPress() {
        val page = BridgePage()
        page.finishLoading()
        val back = { page.activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }

        page.call("isCanBack", "false")
        // With isCanBack false, the key is consumed and the WebView's history is left alone.
        assertTrue(back())
        assertEquals(0, shadowOf(page.webView).goBackInvocations)

        page.call("isCanBack", "true")
        shadowOf(page.webView).pushEntryToHistory("https://h5.example/a")
        shadowOf(page.webView).pushEntryToHistory("https://h5.example/b")
        assertTrue(back())
        // With isCanBack true and two history entries, one press makes the WebView go back once.
        assertEquals(1, shadowOf(page.webView).goBackInvocations)

        page.webView.clearHistory()
        back()
        page.settle()
        // With no history left, the first press only shows this hint and keeps the activity open;
        // the second press finishes it.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(page.activity.isFinishing)
        back()
        assertTrue(page.activity.isFinishing)
    }
}
