/*
 * Tests the home page built on the system WebView and its bridge handlers. SysPage opens the page,
 * lets it finish loading and calls its handlers; each test then checks what the handler returned,
 * what the page was sent, which page or system intent started, which toast showed and what app
 * state changed. Photo, PDF, voice and permission flows run only up to their hand-off points. The
 * picker's listeners, permission refusals and files from served stand in for the user and the
 * network. Calls posted with a callback name answer through answers(name), and the rest through
 * sent(type) or sentData().
 */
package com.valronia.home

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.children
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.utils.DoubleUtils
import com.valronia.middleware.BuildConfig
import com.valronia.middleware.activity.PdfPreviewActivity
import com.valronia.middleware.api.API
import com.valronia.middleware.bean.event.CommonDataBean
import com.valronia.middleware.config.Constant
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.scan.ScanActivity
import com.valronia.mine.api.MineApi
import com.valronia.mine.view.login.LoginActivity
import com.valronia.xiaohui.activity.LauncherActivity
import com.valronia.xiaohui.routeFromThisApplication
import com.valronia.xiaohui.startedPage
import com.velrovan.mvvmfast.utils.saveToMMKV
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException

/**
 * Jobs: the system-WebView home page (/home/webview/fragment), its start and its bridge's handlers,
 * called through the lzyzsd bridge's message path. Paths that end in code the X5 page shares
 * (the photo, PDF and voice uploads) are left to the X5 tests; here the calls reach them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class SysHomePageTest {
    /**
     * The Robolectric application, used to grant or deny permissions and to reach the cache and
     * system services.
     */
    private val app = RuntimeEnvironment.getApplication()
    /** The latest toast's text: ToastUtils shows its own view, where the text is the message view's. */
    private val toast get() = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    init {
        // FileProvider keeps each authority's folders for the whole process; each test has new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Uploads go to the backend.url system property plus /files.
        Http.PIC_URL = System.getProperty("backend.url") + "/files"
        // The picker ignores a second open within 600 ms of the clock, which starts anew each test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
    }

    /**
     * A new, fully loaded page on each call; tests that need a particular URL build SysPage
     * directly.
     */
    private fun page() = SysPage().apply { finishLoading() }

    /** Taps the confirm button of the permission explanation dialog. */
    private fun SysPage.confirm() {
        // The dialog's view sits in the activity window, so it is found from the decor view;
        // settle lets the click's follow-up run.
        activity.window.decorView.findViewById<View>(com.valronia.widget.R.id.tv_confirm)!!.performClick()
        settle()
    }

    @Test
    fun fragmentOpenedByItsRouteLoadsItsUrlWithTheBridgeAndSendsTheSchemeParams() {
        // Saved under schemeParams before the page exists, so the page's start finds it and sends
        // it on.
        saveToMMKV("{\"from\":\"share\"}", "schemeParams")
        val page = SysPage("https://h5.example/sys")
        // The URL is loaded as soon as the page is created, before loading finishes.
        assertEquals("https://h5.example/sys", shadowOf(page.bridgeView).lastLoadedUrl)
        page.finishLoading()
        // Once loaded, the page first hears isAndroid, and schemeParams arrives within the 1500 ms
        // settle.
        page.settle(1500)
        val sent = page.sentData().map { JSONObject(it) }
        assertEquals("isAndroid", sent.first().getString("type"))
        assertEquals("{\"from\":\"share\"}", sent.single { it.optString("type") == "schemeParams" }.getString("payload"))
    }

    @Test
    fun infoAndStorageCallsAreAnswered() {
        val page = page()
        // Values are kept per page URL: other.example doesn't see lastTab set on h5.example, and
        // setting or clearing it there leaves that value alone.
        assertNull(page.call("setMmKeyValue", "{\"key\":\"lastTab\",\"value\":\"equity\"}"))
        assertEquals("equity", page.call("getMmKeyValue", "lastTab"))
        val other = SysPage("https://other.example/a").apply { finishLoading() }
        assertNull(other.call("getMmKeyValue", "lastTab"))
        other.call("setMmKeyValue", "{\"key\":\"lastTab\",\"value\":\"other\"}")
        other.call("clearMmKeyValue", "lastTab")
        assertEquals("equity", page.call("getMmKeyValue", "lastTab"))
        page.call("clearMmKeyValue", "lastTab")
        assertNull(page.call("getMmKeyValue", "lastTab"))

        // setUserInfo answers an empty string; user_id 42 comes back from getUserByChat as the
        // string "42".
        assertEquals("", page.call("setUserInfo", "{\"token\":\"t-9\",\"user_id\":42}"))
        assertEquals("t-9", JSONObject(page.call("initUserInfo")!!).getString("token"))
        assertEquals("42", page.call("getUserByChat"))

        // Answers in this build: version 1.0.0, the build's BASE_URL as serviceURL, and a keyboard
        // height of 0.0 with no keyboard shown.
        assertEquals("1.0.0", page.call("getVersionName"))
        assertEquals(BuildConfig.BASE_URL, JSONObject(page.call("getEvnConfig")!!).getString("serviceURL"))
        assertEquals("0.0", page.call("getKeyBoardHeight"))
        assertTrue(page.call("getSafeAreaHeight")!!.toFloat() >= 0f)
    }

    class Posted {
        /**
         * Collects each CommonDataBean posted on the default EventBus while registered.
         */
        val events = mutableListOf<CommonDataBean>()
        @Subscribe fun on(event: CommonDataBean) { events += event }
    }

    @Test
    fun navigationAndPageStateCallsReachTheApp() {
        val page = page()
        routeFromThisApplication()
        // isCanBack false switches off the normal back flow in the main view model.
        page.call("isCanBack", "false")
        assertEquals(false, page.home.mainViewModel.isNormalBackFlow.value)

        val posted = Posted().also { EventBus.getDefault().register(it) }
        page.call("isShowTab", "false")
        page.call("switchTab", "2")
        page.call("toMainView")
        // One bean per call, in call order: a hidden tab bar, tab index 2, then a return to the
        // main view.
        assertEquals(listOf(CommonDataBean(isShowTab = false), CommonDataBean(index = 2), CommonDataBean(toMain = true)), posted.events)

        page.call("pushAllInfoSend", "hello")
        // pushAllInfoSend echoes its argument to the page as pushAllInfoReceive.
        assertEquals("{\"type\":\"pushAllInfoReceive\",\"payload\":\"hello\"}", page.sentData().last())

        // A third-party URL opens LauncherActivity; rnLogout clears the login flag and opens
        // LoginActivity.
        page.call("goThirdpage", "{\"thirdUrl\":\"https://third.example/a\",\"title\":\"报告\",\"isShowTitle\":true}")
        assertEquals(LauncherActivity::class.java.name, startedPage()!!.component!!.className)
        page.call("rnLogout", "/pages/mine")
        assertFalse(Constant.isLogin)
        assertEquals(LoginActivity::class.java.name, startedPage()!!.component!!.className)
    }

    @Test
    fun photoCallsReachThePickerAndAnswerOnThisBridgeOrToastTheirDenial() {
        val page = page()
        // A function, so each use reads the selector config as the latest call left it.
        val selector = { SelectorProviders.getInstance().selectorConfig }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Posted with the callback name one, so its answer comes back through answers("one").
        page.post("chooseOnePhoto", "", "one")
        page.settle()
        selector().onResultCallListener.onResult(arrayListOf(picture("one.png")))
        page.settleUntil { page.answers("one").isNotEmpty() }
        assertEquals(200, JSONObject(page.answers("one").single()).getInt("code"))

        // The 1000 ms settle clears the picker's 600 ms repeat guard before the next open.
        page.settle(1000)
        page.call("chooseMultiplePhotos", "{\"msg_id\":\"m-7\",\"max_length\":2}")
        assertEquals(2, selector().maxSelectNum)
        selector().onPermissionDeniedListener.onDenied(null, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 0, null)
        page.settle()
        // On this page a denial is only toasted, and the toast ends with the flag given to the
        // denial listener, false here.
        assertEquals("相册打开失败：false", toast)

        page.call("takePhoto")
        page.confirm()
        page.denyPermissionRequest()
        // refused in the system's dialog, which won't ask again: the permission is denied for good
        assertEquals("拍照启动失败：true", toast)
    }

    @Test
    fun permissionsAreAnsweredWithTheirStateAndScanOpensTheScanPageOrIsDenied() {
        val page = page()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        page.call("getPermission", "voice")
        // requestRecordPermission answers "true" at once when recording is already allowed.
        assertEquals("true", page.call("requestRecordPermission"))
        page.call("getPermission", "camera")
        page.denyPermissionRequest()
        val answers = page.sent("voice") + page.sent("camera")
        // isDenied comes back true for the granted voice permission and false for the refused
        // camera permission.
        assertEquals(listOf(true, false), answers.map { it.getJSONObject("payload").getBoolean("isDenied") })

        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // With recording denied, the posted call answers only after the dialog and the refusal,
        // and the answer is "false".
        page.post("requestRecordPermission", "", "record")
        page.settle()
        page.confirm()
        page.denyPermissionRequest()
        assertEquals(listOf("false"), page.answers("record"))

        // toScan without camera permission asks first, and the refusal is sent typed scanQrcode.
        page.call("toScan")
        page.denyPermissionRequest()
        assertEquals("scanQrcode", page.sent("isDeniedPermission").single().getJSONObject("payload").getString("type"))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        routeFromThisApplication()
        page.call("toScan")
        val scan = startedPage()!!
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)
        // The default is true, so a missing extra would fail this check; the scan page must get
        // isInput false.
        assertFalse(scan.getBooleanExtra("isInput", true))
    }

    /**
     * Only a header and an end marker, enough for byte comparisons; nothing renders it here.
     */
    private val pdf = "%PDF-1.4\n%%EOF\n".toByteArray()

    @Test
    fun openPdfShowsTheLoadingThenOpensThePreviewRoute() {
        val page = page()
        val url = served("report.pdf", pdf)
        val loading = (page.home.requireView() as ViewGroup).children.filterIsInstance<ProgressBar>().single()
        // Posting and then running one main-looper task catches the loading bar shown before the
        // download completes.
        page.post("openPdf", url)
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(View.VISIBLE, loading.visibility)
        page.settleUntil { loading.visibility == View.GONE }
        val opened = startedPage()!!
        assertEquals(PdfPreviewActivity::class.java.name, opened.component!!.className)
        // Compared as lists, because assertEquals compares arrays by identity.
        assertEquals(pdf.toList(), File(opened.getStringExtra("path")!!).readBytes().toList())
    }

    @Test
    fun pickedPdfsGoToThePageSavedPdfsAreDeniedAndSharedPdfsGoToWeChat() {
        val page = page()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        page.call("getLocalPdf")
        val picker = shadowOf(page.activity).nextStartedActivityForResult.intent
        assertEquals("application/pdf", picker.type)
        val picked = FileProvider.getUriForFile(app, "com.valronia.xiaohui.fileprovider", File(app.cacheDir, "blood.pdf").apply { writeBytes(pdf) })
        // The picker gives the one file both as the clip data and as the data.
        shadowOf(page.activity).receiveResult(picker, Activity.RESULT_OK, Intent().apply { data = picked; clipData = ClipData.newUri(app.contentResolver, "pdf", picked) })
        // sendChoosePdfs arrives first; the extra settle lets the bare file list follow it.
        page.settleUntil { page.sent("sendChoosePdfs").isNotEmpty() }
        page.settle()
        assertTrue(page.sentData().single { it.startsWith("[") }.contains("blood.pdf"))
        // ocrNum counts the file once, although it came as both data and clip data.
        assertEquals(1, page.sent("sendChoosePdfs").single().getJSONObject("payload").getInt("ocrNum"))

        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With write permission denied the URL is never fetched, so nothing needs to be served
        // there.
        page.call("savePdf", "https://files.example/a.pdf")
        page.denyPermissionRequest()
        assertEquals("savePdf", page.sent("isDeniedPermission").single().getJSONObject("payload").getString("type"))

        // Answers an empty string at once; the download and the share follow, ending in the toast.
        assertEquals("", page.call("shareFileToWxSession", JSONObject().put("url", served("share.pdf", pdf)).put("title", "体检报告").toString()))
        page.settleUntil { toast != null }
        assertEquals("请您先安装微信", toast)
    }

    @Test
    fun savedPictureIsStoredOrItsFailureAnswered() {
        val page = page()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Uploads a picture through API directly to get a file-host URL for savePic to fetch.
        val stored = runBlocking { API.uploadFile(picture("saved.png").path) }.fileUrl
        page.call("savePic", stored)
        page.settleUntil { page.sent("savePic").isNotEmpty() }
        assertEquals(200, page.sent("savePic").single().getJSONObject("payload").getInt("code"))
        // The successful save leaves one .jpeg in the cache.
        assertEquals(1, app.cacheDir.listFiles()!!.count { it.name.endsWith(".jpeg") })
        page.call("savePic", "no-such-picture.png")
        // The second savePic answer, for a name that isn't on the file host, has code -1.
        page.settleUntil { page.sent("savePic").size > 1 }
        assertEquals(-1, page.sent("savePic")[1].getJSONObject("payload").getInt("code"))
    }

    @Test
    fun downloadAppReportsProgressAndCompletion() {
        val page = page()
        val apk = ByteArray(200_000) { it.toByte() }
        page.call("downloadApp", JSONObject().put("mode", "download").put("fileUrl", served("xiaohui.apk", apk)).toString())
        // Waits for the complete payload itself, skipping the progress reports.
        page.settleUntil { page.sent("downloadApp").any { it.getJSONObject("payload").optString("status") == "complete" } }
        val beans = page.sent("downloadApp").map { it.getJSONObject("payload") }
        // The last progress report before completion is at 100.
        assertTrue(beans.dropLast(1).map { it.getInt("percent") }.last() == 100)
        assertEquals("complete", beans.last().getString("status"))
    }

    @Test
    fun voiceAnswersItsConnectionAndStopOrSaysItWasRefused() {
        val page = page()
        // Without RECORD_AUDIO the call sends a denial typed voiceStart and a voiceStart payload
        // with hasPermission false.
        page.call("voiceStart", "{\"type\":\"start\",\"id\":\"v-1\"}")
        assertEquals("voiceStart", page.sent("isDeniedPermission").single().getJSONObject("payload").getString("type"))
        assertFalse(page.sent("voiceStart").single().getJSONObject("payload").getBoolean("hasPermission"))

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        pacedMicrophone()
        // Once granted, start and stop answer synchronously, each with its connect status true.
        assertEquals("{\"type\":\"voiceStartConnect\",\"status\":true}", page.call("voiceStart", "{\"type\":\"start\",\"id\":\"v-2\"}"))
        assertEquals("{\"type\":\"voiceStopConnect\",\"status\":true}", page.call("voiceStart", "{\"type\":\"stop\"}"))
    }

    @Test
    fun soundTellsThePageItsEnd() {
        val page = page()
        val url = served("ding.wav", ByteArray(64))
        // Tells the player the sound lasts 800 ms with no preparation delay, so the 1000 ms settle
        // lets it end and the page hears status end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(800, 0))
        page.call("playSound", "{\"action\":\"play\",\"url\":\"$url\"}")
        page.settle(1000)
        val end = page.sentData().map { JSONObject(it) }.single { it.optString("id") == "playSound" }
        assertEquals("end", end.getJSONObject("payload").getString("status"))

        // A sound that cannot be loaded is not started.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT }
        // Loading this source throws IOException, so only the first end message mentions
        // playSound.
        ShadowMediaPlayer.addException(DataSource.toDataSource("$url-gone"), IOException("unreachable"))
        page.call("playSound", "{\"action\":\"play\",\"url\":\"$url-gone\"}")
        page.settle(1000)
        assertEquals(1, page.sentData().count { it.contains("playSound") })
    }

    @Test
    fun aTelLinkOpensTheDialer() {
        val page = page()
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:10086"))
        // Registers an activity that resolves the dial intent, so it can start.
        shadowOf(app.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        // The handler takes the tel link away from the WebView, returns true and starts
        // ACTION_DIAL with the same URI.
        assertTrue(page.bridgeView.webViewClient.shouldOverrideUrlLoading(page.bridgeView, "tel:10086"))
        val opened = shadowOf(page.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, opened.action)
        assertEquals("tel:10086", opened.dataString)
    }

    @Test
    fun wxPayPaysThroughWeChatAndSendsThePolledStatusAndSharesGoToWeChat() {
        val page = page()
        val http = OkHttpClient()
        // 137 followed by 8 digits from 10,000,000 to 99,999,999 makes an 11-digit number, so each
        // run logs in with a fresh phone number.
        val phone = "137" + (10_000_000..99_999_999).random()
        runBlocking {
            MineApi.sendPhoneCode(phone)
            // The backend's test endpoint returns the code it sent; its data field completes the
            // login, and the user is saved for wxPay's request.
            val code = http.newCall(Request.Builder().url(Http.BASE_URL + "/test/login-code?phone=$phone").build()).execute().body!!.string()
            Constant.saveUser(MineApi.authLogin(phone, JSONObject(code).getString("data")))
        }
        page.call("wxPay", "{\"paymentId\":\"1\"}")
        page.settleUntil { page.sent("wxPay").isNotEmpty() }
        assertEquals("请您先安装微信", toast)
        // The first wxPay message carries status 0 from polling, and the order number has been
        // set.
        assertEquals(0, page.sent("wxPay").first().getJSONObject("payConfirmData").getJSONObject("data").getInt("status"))
        assertTrue(page.home.viewModel.orderNumFlow.value.isNotEmpty())
        // Cancelled so that the polling doesn't run past the test.
        page.home.viewModel.payPollingJob?.cancel()

        for (name in listOf("toMiniProgram", "toTXMiniProgram", "shareWebpageToWxTimeline", "shareTextToWxTimeline")) {
            // Each call answers an empty string and shows a toast; together with wxPay's toast
            // that makes five.
            assertEquals(name, "", page.call(name, "{\"type\":\"1\",\"path\":\"pages/index\",\"url\":\"https://h5.example/a\",\"title\":\"报告\"}"))
        }
        assertEquals(5, ShadowToast.shownToastCount())
    }

    @Test
    fun locationVibrationAndFullScreenFollowThePage() {
        val page = page()
        // Both location permissions are granted, so getLocation reads the last GPS fix; with no
        // fix it answers 0.0 for both.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 121.47
            latitude = 31.23
        })
        assertEquals("{\"longitude\":121.47,\"latitude\":31.23}", page.call("getLocation"))
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        assertEquals("{\"longitude\":0.0,\"latitude\":0.0}", page.call("getLocation"))

        page.call("vibrateDevice", "300")
        // vibrateDevice's argument is the duration in milliseconds.
        assertEquals(300L, shadowOf(page.activity.getSystemService(VibratorManager::class.java)!!.defaultVibrator).milliseconds)
        page.call("autoFullScreen", "true")
        // true turns the page to landscape and false back to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.activity.requestedOrientation)
        page.call("autoFullScreen", "false")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.activity.requestedOrientation)
    }
}
