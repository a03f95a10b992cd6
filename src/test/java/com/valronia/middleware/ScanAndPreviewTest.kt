/*
 * Checks the scan screen by handing CaptureFragment bitmaps directly, and the photo preview by
 * loading a generated picture. A frame holding a code takes one of two paths. It goes back to the
 * web page that asked for the scan as an "h5Scan" message, or, in the default input mode, it opens
 * LauncherActivity with the code as its url. A frame without a code shows a toast and keeps the
 * screen open. RecordingWebView is installed as a shadow so the bridge page's sent data can be
 * read back.
 */
package com.valronia.middleware

import com.valronia.xiaohui.activity.LauncherActivity
import com.valronia.xiaohui.routeFromThisApplication
import com.valronia.xiaohui.startedPage
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.valronia.home.BridgePage
import com.valronia.home.RecordingWebView
import com.valronia.home.picture
import com.valronia.middleware.activity.PhotoPreviewActivity
import com.valronia.middleware.scan.ScanActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Jobs: the scan page (frames come in as the camera stand-in hands them) and the photo preview. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class ScanAndPreviewTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Renders text as a 200×200 QR code, copying the BitMatrix cell by cell into black and white
     * pixels so the capture fragment's decoder gets a sharp image.
     */
    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 200) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    /**
     * Hands the bitmap to the activity's one CaptureFragment, failing if there is none or several,
     * then idles the main looper so results posted after decoding run before the caller asserts.
     */
    private fun ScanActivity.frame(frame: Bitmap) {
        supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().single().onPreviewFrame(frame)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun scanner(intent: Intent = Intent(app, ScanActivity::class.java)) =
        Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()

    private fun toast() = ShadowToast.getTextOfLatestToast().toString()

    @Test
    fun scannedCodeReachesThePageThatAskedForIt() {
        routeFromThisApplication()
        RecordingWebView.scripts.clear()
        val page = BridgePage().apply { finishLoading() }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Camera permission is granted first, so toScan opens ScanActivity at once; the extra is
        // read with a default of true, so a missing isInput fails the check.
        page.call("toScan")
        val opened = startedPage()!!
        assertEquals(ScanActivity::class.java.name, opened.component!!.className)
        assertFalse(opened.getBooleanExtra("isInput", true))

        // startedPage only records the intent, so a scanner is built here with the same isInput
        // false extra to act as the opened screen.
        val scanner = scanner(Intent(app, ScanActivity::class.java).putExtra("isInput", false))
        scanner.frame(qrCode("https://h5.example/item/42"))
        page.settle()
        val sent = page.sentData().map { JSONObject(it) }.single { it.optString("type") == "h5Scan" }
        assertEquals("https://h5.example/item/42", sent.getString("payload"))
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun inputModeOpensTheCodeAndAFrameWithoutACodeFails() {
        val scanner = scanner()
        // An all-white bitmap holds no code, so decoding fails with a toast and the scanner stays
        // open for the next frame.
        scanner.frame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        assertEquals("识别失败", toast())
        assertFalse(scanner.isFinishing)

        routeFromThisApplication()
        scanner.frame(qrCode("https://h5.example/pay"))
        val opened = startedPage()!!
        assertEquals(LauncherActivity::class.java.name, opened.component!!.className)
        assertEquals("https://h5.example/pay", opened.getStringExtra("url"))
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun photoPreviewShowsTheImageAtPath() {
        val path = picture("preview.png", 30, 20).path
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, Intent(app, PhotoPreviewActivity::class.java).putExtra("path", path)).setup().get()
        val image = preview.findViewById<ImageView>(R.id.preview_image)!!
        // The image arrives after setup, so this polls up to 100 times, 50 ms apart, idling the
        // main looper each round until a drawable is set.
        for (wait in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (image.drawable != null) break
            Thread.sleep(50)
        }
        val shown = (image.drawable as BitmapDrawable).bitmap
        // The picture is 30×20, so whatever size it is scaled to, the shown bitmap must keep the
        // 1.5 ratio within 0.02.
        assertEquals(1.5, shown.width.toDouble() / shown.height, 0.02)
    }
}
