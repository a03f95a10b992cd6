/*
 * Tests the X5 bridge page's photo and permission calls and savePic under Robolectric, with
 * RecordingWebView installed as the WebView shadow. Each test makes the page's call, then acts as
 * PictureSelector by calling the listeners held in the selector config, using pictures made by
 * picture(). The app uploads those pictures to the backend, and the test reads the answers from
 * what the page was sent. Uploads finish off the main thread, so await alternates settling the
 * page with real sleeps until an answer appears. The init block resets process-wide state before
 * the page is built.
 */
package com.valronia.home

import android.Manifest
import android.util.Base64
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.valronia.middleware.api.API
import com.valronia.middleware.config.network.Http
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rxhttp.RxHttpPlugins
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** A picture file made here, as the picker or the camera hands it back. */
fun picture(name: String, width: Int = 30, height: Int = 20): LocalMedia {
    // Writes a PNG of the given size, black except for one red pixel at (1,1), into the app cache
    // under name, replacing any earlier file; the LocalMedia carries only the path, file name and
    // MIME type.
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 1, 0xFF0000) }, "png", file)
    return LocalMedia().apply { path = file.path; fileName = name; mimeType = "image/png" }
}

/**
 * Jobs: the X5 bridge's photo calls. The picker and the camera can't be driven here, so the app
 * runs up to PictureSelector's result listener, which gets the pictures as the library hands them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class PhotoBridgeTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Cleared so this test reads only the messages its own page sends.
        RecordingWebView.scripts.clear()
        Http.PIC_URL = System.getProperty("backend.url") + "/files"
        // Waits up to 100 × 20 ms = 2 s for RxHttp's converter to be set, since getConverter fails
        // until then; if it never is, the loop just ends.
        repeat(100) { if (runCatching { RxHttpPlugins.getConverter() }.isFailure) Thread.sleep(20) }
        // The picker ignores a second open within 600 ms of the clock, which starts anew each test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
    }

    private val page = BridgePage().apply { finishLoading() }
    /**
     * A getter, so each read gives the config as it is after the latest call, not one captured
     * when the test was built.
     */
    private val selector get() = SelectorProviders.getInstance().selectorConfig

    /** Lets uploads run until the page has got what [done] looks for. */
    private fun <T> await(done: () -> T?): T {
        // Up to 100 rounds, each a 100 ms settle, a check and a 50 ms real sleep; returns the
        // first non-null result and otherwise fails.
        repeat(100) { page.settle(100); done()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("the page got no answer")
    }

    /**
     * The latest message carrying responseData is the answer to the last call.
     */
    private fun answer() = await { page.messages().lastOrNull { it.has("responseData") }?.getString("responseData") }

    /**
     * Messages the page was sent, parsed and kept when their type matches; messages without a type
     * read as an empty type and drop out.
     */
    private fun sent(type: String) = page.sentData().map { JSONObject(it) }.filter { it.optString("type") == type }

    /**
     * Reads the uploaded bytes back over HTTP from the file host.
     */
    private fun uploaded(url: String) = URL(url).readBytes()

    /** The page makes the call, the picker or camera hands back photo; returns the call's answer. */
    private fun pick(call: String, permission: String, photo: LocalMedia): JSONObject {
        // Granted first so the call goes straight to the selector; the result listener then
        // delivers the single photo as if it had been chosen.
        shadowOf(app).grantPermissions(permission)
        page.call(call)
        selector.onResultCallListener.onResult(arrayListOf(photo))
        return JSONObject(answer())
    }

    @Test
    fun chosenPhotoIsUploadedAndItsUrlAnswered() {
        val photo = picture("one.png")
        val bean = pick("chooseOnePhoto", Manifest.permission.READ_MEDIA_IMAGES, photo)
        assertEquals(200, bean.getInt("code"))
        assertEquals("one.png", bean.getString("name"))
        assertArrayEquals(File(photo.path).readBytes(), uploaded(bean.getString("img_url")))
    }

    @Test
    fun chosenPhotosGoToThePageThenEachUploadIsAnsweredWithItsOwnCode() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val good = picture("good.png")
        // This file is deleted before the pick, so its upload fails and answers 400, while
        // good.png answers 200.
        val gone = picture("gone.png").also { File(it.path).delete() }
        page.call("chooseMultiplePhotos", "{\"msg_id\":\"m-7\",\"max_length\":2}")
        // The call's max_length becomes the selector's limit.
        assertEquals(2, selector.maxSelectNum)
        selector.onResultCallListener.onResult(arrayListOf(good, gone))

        // Code 666 marks the closing message, which lists every file's result in pick order.
        val all = await { sent("chooseMultiplePhotos").lastOrNull { it.getJSONObject("payload").getInt("code") == 666 } }.getJSONObject("payload")
        val previews = sent("sendChoosePhotos").single().getJSONObject("payload")
        assertEquals("m-7", previews.getString("msg_id"))
        // The preview is sent first and holds good.png's bytes in Base64; flag 0 is
        // Base64.DEFAULT.
        assertArrayEquals(File(good.path).readBytes(), Base64.decode(previews.getJSONArray("arrList").getJSONObject(0).getString("img_url"), 0))
        assertEquals("m-7", all.getString("msg_id"))
        val results = all.getJSONArray("arrList").let { list -> (0 until list.length()).map { list.getJSONObject(it) } }
        assertEquals(listOf(200, 400), results.map { it.getInt("code") })
        assertArrayEquals(File(good.path).readBytes(), uploaded(results[0].getString("url")))
    }

    @Test
    fun takenPhotoGoesToThePageAndIsUploaded() {
        val photo = picture("camera.png")
        val bean = pick("takePhoto", Manifest.permission.CAMERA, photo)
        assertEquals(200, bean.getInt("code"))
        // takePhoto sends sendChoosePhoto twice: first with the local picture in Base64, then with
        // the uploaded url and the same id as the call's answer.
        val files = sent("sendChoosePhoto").map { it.getJSONObject("payload").getJSONArray("arrList").getJSONObject(0) }
        assertArrayEquals(File(photo.path).readBytes(), Base64.decode(files[0].getString("img_url"), 0))
        assertEquals(bean.getString("img_url"), files[1].getString("img_url"))
        assertEquals(bean.getString("id"), files[1].getString("id"))
        assertArrayEquals(File(photo.path).readBytes(), uploaded(bean.getString("img_url")))
    }

    @Test
    fun deniedPermissionTellsThePageWhichCallItWas() {
        page.call("takePhoto")
        // takePhoto shows an explanation dialog first; confirming it leads to the system request,
        // which is then refused.
        page.activity.window.decorView.findViewById<android.view.View>(com.valronia.widget.R.id.tv_confirm)!!.performClick()
        page.denyPermissionRequest()

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        for (call in listOf("chooseOnePhoto", "chooseMultiplePhotos")) {
            // A 1000 ms settle before each open gets past the picker's 600 ms repeat guard.
            page.settle(1000)
            page.call(call)
            // The selector's denial listener stands in for a refusal inside the picker.
            selector.onPermissionDeniedListener.onDenied(null, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 0, null)
        }
        assertEquals(listOf("takePhoto", "chooseOnePhoto", "chooseMultiplePhotos"),
            sent("isDeniedPermission").map { it.getJSONObject("payload").getString("type") })
        // Every denial payload carries value true.
        assertTrue(sent("isDeniedPermission").all { it.getJSONObject("payload").getBoolean("value") })
    }

    @Test
    fun permissionAnswerCarriesItsTypeAndState() {
        // Voice is granted and camera is not, so the answers are true and then false, in call
        // order.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        page.call("getPermission", "voice")
        page.call("getPermission", "camera")
        page.denyPermissionRequest()
        val answers = page.sentData().map { JSONObject(it) }.filter { it.has("payload") && it.optJSONObject("payload")?.has("status") == true }
        assertEquals(listOf("voice" to true, "camera" to false), answers.map { it.getJSONObject("payload").let { p -> p.getString("type") to p.getBoolean("status") } })
    }

    @Test
    fun savedPictureIsFetchedFromTheFileHostAndStoredOrItsFailureAnswered() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Uploads a picture through API directly to get a URL on the file host for savePic to
        // fetch.
        val stored = runBlocking { API.uploadFile(picture("saved.png").path) }.fileUrl
        // Counts .jpeg files in the cache: a successful save adds one, and a failed save adds
        // none.
        val jpegs = { app.cacheDir.listFiles()!!.count { it.name.endsWith(".jpeg") } }
        page.call("savePic", stored)
        assertEquals(200, await { sent("savePic").firstOrNull() }.getJSONObject("payload").getInt("code"))
        assertEquals(1, jpegs())
        page.call("savePic", "no-such-picture.png")
        // A name that isn't on the file host answers code -1.
        assertEquals(-1, await { sent("savePic").getOrNull(1) }.getJSONObject("payload").getInt("code"))
        assertEquals(1, jpegs())
    }
}
