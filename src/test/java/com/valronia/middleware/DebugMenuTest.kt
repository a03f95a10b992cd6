/*
 * Walks the debug menu screen item by item in a single test, because all the items share one
 * activity and its shadows. Each click is followed by settle, so the work it posts runs. Routes
 * are then read back with routeAskedFor, the picker through the activity shadow, and other outputs
 * through the clipboard, toasts and log tags. Push setup and the permissions come first, so the
 * device id, scan, picker and location items can run.
 */
package com.valronia.middleware

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.valronia.middleware.activity.MiddlewareActivity
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.config.Constant
import com.valronia.middleware.init.initPushSdk
import com.velrovan.mvvmfast.utils.getMmkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job: the debug menu's items. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachItemDoesWhatItSays() {
        initPushSdk(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val menu = Robolectric.buildActivity(MiddlewareActivity::class.java).setup().get()
        val items = menu.binding
        assertEquals("更多设置", menu.titleBarView.centerTextView.text)

        items.getPushDeviceId.performClick()
        settle()
        val deviceId = PushServiceFactory.getCloudPushService().deviceId
        // The device id appears in a dialog, and tapping the copy button puts it on the clipboard.
        menu.textView(deviceId)
        menu.tap("复制")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(deviceId, clipboard.primaryClip!!.getItemAt(0).text)

        // the scan screen, in input mode, once the camera is allowed
        items.toScan.performClick()
        settle()
        assertEquals("/middleware/activity/scan", routeAskedFor())
        // the environment and tab config screens
        items.toConfigEnvironment.performClick()
        settle()
        assertEquals("/middleware/evnConfig/activity", routeAskedFor())
        items.toConfigTab.performClick()
        settle()
        assertEquals("/middleware/tabConfig/activity", routeAskedFor())

        // WeChat is not on this device: the mini program and Moments share say so and send nothing
        items.toMiniProgram.performClick()
        settle()
        assertEquals("请您先安装微信", ShadowToast.getTextOfLatestToast())
        // Reset so the second toast check cannot pass on the first item's text.
        ShadowToast.reset()
        items.toSharePYQUrl.performClick()
        settle()
        assertEquals("请您先安装微信", ShadowToast.getTextOfLatestToast())

        items.toFilePicker.performClick()
        settle()
        // Taken, then cleared from the shadow's queue, so the picker's intent does not linger for
        // later checks.
        val picker = shadowOf(menu).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("application/pdf", picker.intent.type)
        val chosen = listOf("a.pdf" to "%PDF-1", "b.pdf" to "%PDF-22").map { (name, text) ->
            Uri.fromFile(File(app.cacheDir, name).apply { writeText(text) })
        }
        // Two files come back in clipData, as a multi-select returns them. Their sizes, 6 and 7
        // bytes from the text written, must both appear in the one line logged under the pdf tag.
        val result = Intent().apply {
            clipData = ClipData.newRawUri("pdf", chosen[0]).apply { addItem(ClipData.Item(chosen[1])) }
        }
        shadowOf(menu).receiveResult(picker.intent, Activity.RESULT_OK, result)
        settle()
        val listed = ShadowLog.getLogsForTag("pdf").single().msg
        assertTrue(listed, listed.contains("size=6") && listed.contains("size=7"))

        // The GPS provider is enabled with a fix. The logged line gives longitude, then latitude,
        // joined by ---.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; accuracy = 5f }
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
        items.getLocation.performClick()
        settle()
        assertEquals("121.47 --- 31.23", ShadowLog.getLogsForTag("location").single().msg)

        // Exit removes the saved user, so decoding USER_INFO falls back to the null default, and
        // it routes to login.
        Constant.saveUser(UserData(token = "token-1", phone = "13800000000"))
        items.exit.performClick()
        settle()
        assertEquals(null, getMmkv().decodeParcelable("USER_INFO", UserData::class.java, null))
        // the login page
        assertEquals("/mine/login", routeAskedFor())
    }
}
