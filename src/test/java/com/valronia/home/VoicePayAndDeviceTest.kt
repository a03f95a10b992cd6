/*
 * Drives bridge handlers on a BridgePage and checks both what the page receives and what the
 * device shadows record, against a running backend reached over OkHttp. JUnit makes a new instance
 * for every test, and Kotlin runs property initializers and init blocks in textual order. So
 * recorded scripts are cleared and the file host is set before the page is built and finished
 * loading. Helpers log a user in through the real API, call the backend's test endpoints, and read
 * payment statuses out of the JSON answers the page collects.
 */
package com.valronia.home

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.VibratorManager
import android.view.WindowInsets
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.valronia.middleware.api.API
import com.valronia.middleware.config.Constant
import com.valronia.middleware.config.network.Http
import com.valronia.mine.api.MineApi
import com.valronia.xiaohui.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import com.tencent.mm.opensdk.channel.a.a as WxMessageChecksum

/** Jobs: recording with upload, sound, WeChat pay with polling, mini programs and shares, location, vibrate, full screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class VoicePayAndDeviceTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        // The page's messages are kept for the whole process: each test reads its own.
        RecordingWebView.scripts.clear()
    }

    /**
     * Runs before the page below is built, because initializers run in order; it needs the
     * backend.url system property to be set.
     */
    init { Http.PIC_URL = System.getProperty("backend.url") + "/files" }

    private val page = BridgePage().apply { finishLoading() }
    private val http = OkHttpClient()
    /**
     * A getter, so every read returns the newest toast rather than one captured when the test was
     * constructed.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()?.toString()

    /** What the backend stand-in serves at an app URL (the app puts its file host before it). */
    private fun download(appUrl: String) = http.newCall(Request.Builder().url(appUrl).build()).execute().body!!.bytes()

    /**
     * Sends a GET by default. With post set it sends an empty body, because OkHttp's post needs a
     * body. The path is joined onto Http.BASE_URL.
     */
    private fun backend(path: String, post: Boolean = false) = http.newCall(
        Request.Builder().url(Http.BASE_URL + path).apply { if (post) post("".toRequestBody()) }.build()
    ).execute().body!!.string()

    /**
     * A random 137 prefix plus eight digits, for example 13712345678, keeps repeated runs from
     * reusing a phone. The login code is taken from the data field of the backend's test answer,
     * and the user is saved through Constant.saveUser.
     */
    private fun logIn() = runBlocking {
        val phone = "137" + (10_000_000..99_999_999).random()
        MineApi.sendPhoneCode(phone)
        Constant.saveUser(MineApi.authLogin(phone, JSONObject(backend("/test/login-code?phone=$phone")).getString("data")))
    }

    /**
     * Reads the decor view's current insets. It is true only while the status bars are visible.
     */
    private fun statusBarShown() = page.activity.window.decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars())

    /**
     * Each answer nests its status under payConfirmData.data. An unpaid order reads 0 and a paid
     * one reads 1, as the pay tests check.
     */
    private fun statuses(answers: List<String>) =
        answers.map { JSONObject(it).getJSONObject("payConfirmData").getJSONObject("data").getInt("status") }

    @Test
    fun recordPermissionIsAnsweredGrantedOrDenied() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertEquals("onGranted", page.call("requestRecordPermission"))

        // With the permission denied, the request first shows a dialog whose confirm button must
        // be tapped. Only then does the system prompt appear, and it is refused, which gives
        // onDenied.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        page.post("requestRecordPermission", "", "record")
        page.settle()
        page.tap("好的")
        page.denyPermissionRequest()
        assertEquals(listOf("onDenied"), page.answers("record"))
    }

    @Test
    fun voiceIsStreamedToThePageThenUploaded() {
        // Without the record permission, the page is sent isDeniedPermission and voiceStart
        // reports hasPermission false.
        page.post("voiceStart", "{\"type\":\"start\",\"id\":\"v-1\"}", "refused")
        page.settle()
        assertEquals("voiceStart", page.sent("isDeniedPermission").single().getJSONObject("payload").getString("type"))
        assertFalse(page.sent("voiceStart").single().getJSONObject("payload").getBoolean("hasPermission"))

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The assertions below need every value in the last chunk, and every byte after the
        // 44-byte WAV header, to be 7. This shows the paced input reaches both the page and the
        // upload unchanged.
        pacedMicrophone()
        page.post("voiceStart", "{\"type\":\"start\",\"id\":\"v-1\"}", "start")
        // Lets 400 ms of recording pass, so at least one binary chunk has been sent.
        page.wait(400)
        assertEquals("{\"type\":\"voiceStartConnect\",\"status\":true}", page.answers("start").single())
        val chunk = page.sent("voiceStart").last().getJSONObject("payload").getJSONArray("binary")
        assertTrue(chunk.length() > 0 && (0 until chunk.length()).all { chunk.getInt(it) == 7 })

        assertEquals("{\"type\":\"voiceStopConnect\",\"status\":true}", page.call("voiceStart", "{\"type\":\"stop\"}"))
        // The stop call answers at once, but the upload completes later. So the test settles until
        // audioFileUrl arrives.
        page.settleUntil { page.sent("audioFileUrl").isNotEmpty() }
        val uploaded = page.sent("audioFileUrl").single()
        assertEquals(200, uploaded.getInt("code"))
        assertEquals("v-1", uploaded.getString("id"))
        val wav = download(uploaded.getString("url"))
        // A WAV file starts with RIFF and a 44-byte header, so everything after byte 44 is sample
        // data.
        assertEquals("RIFF", String(wav, 0, 4))
        assertTrue(wav.size > 44 && wav.drop(44).all { it == 7.toByte() })

        // A recording still ends, and is uploaded, when the page's view goes while it runs.
        page.post("voiceStart", "{\"type\":\"start\",\"id\":\"v-2\"}", "again")
        page.wait(400)
        page.bridgeView.destroy()
        page.settleUntil { page.sent("audioFileUrl").size > 1 }
        assertEquals("v-2", page.sent("audioFileUrl").last().getString("id"))
    }

    @Test
    fun soundPlaysToItsEndOrIsReleased() {
        // The 800 ms duration registered here lets settle(1000) reach the end, so exactly one end
        // status is sent.
        val url = served("ding.wav", ByteArray(64))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(800, 0))
        page.call("playSound", "{\"action\":\"play\",\"url\":\"$url\"}")
        page.settle(1000)
        assertEquals("{\"status\":\"end\"}", page.sent("playSound").single().getJSONObject("payload").toString())

        // Releasing within the same 1000 ms stops the second play before it ends, so the count
        // stays at 1.
        page.call("playSound", "{\"action\":\"play\",\"url\":\"$url\"}")
        page.call("playSound", "{\"action\":\"release\"}")
        page.settle(1000)
        assertEquals(1, page.sent("playSound").size)

        // A sound that cannot be loaded is not started.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT }
        ShadowMediaPlayer.addException(DataSource.toDataSource("$url-gone"), IOException("unreachable"))
        page.call("playSound", "{\"action\":\"play\",\"url\":\"$url-gone\"}")
        page.settle(1000)
        assertEquals(1, page.sent("playSound").size)
    }

    @Test
    fun newOrderIsPaidThroughWeChatAndPolledUntilClosed() {
        logIn()
        // The page calls through its script, which must hand each poll's answer to the one callback.
        val script = PageScript(page)
        val answers = script.callHandler("wxPay", "{\"paymentId\":\"1\"}")
        // Each round runs the scripts the page has received since the last round, which fills
        // answers. Two answers show the poll repeated.
        page.settleUntil { script.runNew(); answers.size >= 2 }
        // Without WeChat the SDK shows its not-installed toast, yet polling still runs, and both
        // answers report status 0.
        assertEquals("请您先安装微信", toast)
        assertEquals(listOf(0, 0), statuses(answers))
        val order = JSONObject(answers[0]).getJSONObject("payConfirmData").getJSONObject("data").getString("order_num")

        // Marks the order paid at the backend, so a later poll reports status 1.
        backend("/test/order-paid?order_num=$order", post = true)
        page.settleUntil { script.runNew(); 1 in statuses(answers) }
        assertEquals(1, statuses(answers).last())
        // After closing, already-queued scripts are drained first. Then 3.5 s pass with no new
        // answer, which shows the polling timer stopped.
        script.callHandler("closeWxPayPolling")
        page.settle()
        script.runNew()
        val polled = answers.size
        page.wait(3500)
        script.runNew()
        assertEquals(polled, answers.size)
    }

    @Test
    fun madeOrderGoesStraightToPayingAndWeChatsCancelStopsThePolling() {
        logIn()
        // order_state 8 together with the serialized order sends the call straight to paying, so
        // one answer with status 0 comes back.
        val order = runBlocking { API.payCreate("2") }
        val message = JSONObject().put("order_state", 8).put("order_num", order.orderNum).put("app_pay_result", GsonUtils.toJson(order))
        page.post("wxPay", message.toString(), "pay")
        page.settleUntil { page.answers("pay").isNotEmpty() }
        assertEquals("请您先安装微信", toast)
        assertEquals(listOf(0), statuses(page.answers("pay")))

        // WeChat returns the user's cancel to the entry activity, as its SDK sends it.
        val content = "weixin://pay/cancel"
        val extras = Bundle().apply {
            PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
            putString("_mmessage_content", content)
            putString("_mmessage_appPackage", "com.tencent.mm")
            putByteArray("_mmessage_checksum", WxMessageChecksum.a(content, 0, "com.tencent.mm"))
        }
        // setup runs the entry activity's creation with the SDK extras. The page's pay callback
        // then gets errCode -2, which is ERR_USER_CANCEL, with a null payConfirmData, and the
        // activity finishes itself.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent().putExtras(extras)).setup().get()
        assertTrue(entry.isFinishing)
        val cancelled = JSONObject(page.answers("pay").last())
        assertEquals(-2, cancelled.getInt("errCode"))
        assertTrue(cancelled.isNull("payConfirmData"))
        // 3.5 s with no further answer shows the cancel also stopped the polling.
        val polled = page.answers("pay").size
        page.wait(3500)
        assertEquals(polled, page.answers("pay").size)
    }

    @Test
    fun miniProgramsAndSharesGoToWeChat() {
        val calls = mapOf(
            "toMiniProgram" to "{\"userName\":\"gh_mini\",\"path\":\"pages/index\"}",
            "toTXMiniProgram" to "{\"type\":\"1\",\"path\":\"pages/report\"}",
            "shareWebpageToWxTimeline" to "{\"url\":\"https://h5.example/a\",\"title\":\"体检报告\"}",
            "shareTextToWxTimeline" to "{\"url\":\"今天的步数\",\"title\":\"步数\"}"
        )
        // Every handler answers with an empty string. The handler name is the assertion message,
        // so a failure names the call.
        calls.forEach { (name, data) -> assertEquals(name, "", page.call(name, data)) }
        // No WeChat is installed here: each request ends at the SDK's not-installed notice.
        assertEquals(4, ShadowToast.shownToastCount())
        assertEquals("请您先安装微信", toast)
    }

    @Test
    fun locationSendsTheLastKnownFixOrTellsTheUserThereIsNone() {
        // Both location permissions are granted, so the handler reads the last known GPS fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 121.47
            latitude = 31.23
            accuracy = 5f
        })
        // Only longitude and latitude reach the page. The fix's accuracy is left out.
        assertEquals("{\"longitude\":121.47,\"latitude\":31.23}", page.call("getLocation"))

        // With no fix the call answers null and a toast is shown instead.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        assertNull(page.call("getLocation"))
        assertEquals("获取定位失败", toast)
    }

    @Test
    fun vibrationAndFullScreenFollowThePage() {
        // The data string is a duration in milliseconds: "300" gives a 300 ms vibration on the
        // default vibrator.
        page.call("vibrateDevice", "300")
        assertEquals(300L, shadowOf(page.activity.getSystemService(VibratorManager::class.java)!!.defaultVibrator).milliseconds)

        // true turns the screen to landscape and hides the status bar. false restores portrait and
        // shows the bar again, with the navigation bar left black.
        page.call("autoFullScreen", "true")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.activity.requestedOrientation)
        assertFalse(statusBarShown())
        page.call("autoFullScreen", "false")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.activity.requestedOrientation)
        assertTrue(statusBarShown())
        assertEquals(Color.BLACK, page.activity.window.navigationBarColor)
    }
}
