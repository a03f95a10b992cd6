/*
 * Test helpers built on WebPage's message log and looper control. The readers filter the captured
 * bridge messages. The waiters keep advancing the main looper while other threads work. The rest
 * act for the user or the device: taps, a denied permission request, a paced microphone, a served
 * file and location prompts.
 */
package com.valronia.home

import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.UtilsTransActivity
import com.valronia.middleware.api.API
import com.valronia.middleware.config.network.Http
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File

/** The messages of the given type that the app sent to the page's default handler. */
fun WebPage.sent(type: String): List<JSONObject> =
    sentData().filter { it.startsWith("{") }.map { JSONObject(it) }.filter { it.optString("type") == type }

/** The answers so far to the call posted with this callback id. */
fun WebPage.answers(callbackId: String): List<String> =
    messages().filter { it.optString("responseId") == callbackId }.map { it.getString("responseData") }

/** Lets the main looper run until the condition holds, for at most ten seconds. */
fun WebPage.settleUntil(condition: () -> Boolean) {
    // The condition is checked before the first settle, so one that already holds returns at once.
    // After that, each round gives 100 ms of looper time and about 25 ms of real sleep, until the
    // real-time deadline.
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        settle(100)
        Thread.sleep(20)
    }
}

/** Lets the main looper run for the given real time, for work done on other threads. */
fun BridgePage.wait(millis: Long) {
    val end = System.currentTimeMillis() + millis
    // Each round sleeps only about 5 ms of real time, so fake looper time runs well ahead of the
    // real time waited.
    while (System.currentTimeMillis() < end) settle(100)
}

/** Taps the button with this text in the current screen's popups. */
fun BridgePage.tap(text: String) {
    val found = ArrayList<View>()
    activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    // findViewsWithText matches text that contains the given string, ignoring case. This takes the
    // last match in view-tree order, and an empty result throws NoSuchElementException.
    found.last().performClick()
    settle()
}

/** The user denies the permission request the app has just opened. */
fun WebPage.denyPermissionRequest() {
    // Takes started activities one by one until utilcode's permission activity turns up. Once none
    // are left, nextStartedActivity returns null, the sequence ends, and first() throws.
    val request = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .first { it.component?.className == UtilsTransActivity::class.java.name }
    // Starting that activity with the same intent makes it issue its permission request.
    val screen = Robolectric.buildActivity(UtilsTransActivity::class.java, request).setup().get()
    val asked = shadowOf(screen).lastRequestedPermission
    // Every requested permission is answered DENIED, so two permissions give [DENIED, DENIED].
    screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
    settle()
}

/** The microphone gives a chunk of 7s every 20 ms, as a real one paces its reads. */
fun pacedMicrophone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        // The 20 ms pause per read paces the recorder like real hardware, so the app's reading
        // loop does not spin.
        Thread.sleep(20)
        audioData.fill(7, offsetInBytes, offsetInBytes + sizeInBytes)
        // Always fills and reports the full requested size.
        return sizeInBytes
    }
})

/** Puts a file on the backend stand-in; returns the URL it serves it at. */
fun served(name: String, bytes: ByteArray): String = runBlocking {
    // Writes the bytes to a file in the cache directory and uploads it through the app's API,
    // blocking until that finishes. The URL is the backend.url system property, then /files/, then
    // the returned fileUrl.
    System.getProperty("backend.url") + "/files/" + API.uploadFile(File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }.path).fileUrl
}

/** Every answer the page's chrome client gives to a location prompt from another host, then from the app's own H5 host. */
fun WebPage.locationAnswers(): List<Boolean> = mutableListOf<Boolean>().also { granted ->
    val app = Uri.parse(Http.H5_URL).let { "${it.scheme}://${it.authority}" }
    for (origin in listOf("https://third.example", app)) {
        // The callback records only the allow flag; the retain flag is ignored.
        shadowOf(webView).webChromeClient!!.onGeolocationPermissionsShowPrompt(origin) { _, allow, _ -> granted += allow }
    }
}
