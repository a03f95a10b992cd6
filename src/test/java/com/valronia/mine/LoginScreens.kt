/*
 * Shared steps for the mine tests against the backend at Http.BASE_URL. They read test values from
 * it, make new users through MineApi, drive the login screen, and pump the main looper while
 * network work runs on other threads. The waits mix real sleeps with looper time, so responses
 * posted from HTTP threads can reach the main thread. The tests call waitForHttpSetUp before using
 * these steps.
 */
package com.valronia.mine

import android.os.Looper
import android.view.View
import com.valronia.middleware.config.network.Http
import com.valronia.mine.api.MineApi
import com.valronia.mine.view.login.LoginActivity
import com.valronia.xiaohui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import java.time.Duration

/**
 * One OkHttp client is shared by every backend read.
 */
private val client = OkHttpClient()

/** What the backend stand-in tells a tester (login codes, the invitation code) or lets a test do. */
fun backend(path: String, post: Boolean = false): String {
    val request = Request.Builder().url(Http.BASE_URL + path)
        .apply { if (post) post("".toRequestBody()) }.build()
    val body = client.newCall(request).execute().use { it.body!!.string() }
    // The value is cut out of the JSON by pattern, not parsed. For "data":"123456" or
    // "data":123456 it yields 123456, stopping at the next quote or brace, and a null data comes
    // back as the text null.
    return Regex("\"data\":\"?([^\"}]*)").find(body)!!.groupValues[1]
}

/** A phone number the long-running stand-in has not seen before. */
fun newPhone() = "139" + (10_000_000..99_999_999).random()

/** The Application sets RxHttp up in the background as it starts; this waits for it. */
fun waitForHttpSetUp() {
    repeat(100) {
        // getConverter fails until RxHttp has been set up, so success means it is ready; after 100
        // tries, 20 ms apart, the function returns anyway.
        if (runCatching { RxHttpPlugins.getConverter() }.isSuccess) return
        Thread.sleep(20)
    }
}

/** Runs the main looper for [ms], and lets HTTP calls and ARouter's interceptors post back. */
fun idle(ms: Long = 100) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    Thread.sleep(20)
}

/**
 * Each round is one idle, 100 ms of looper time plus a 20 ms sleep, for up to 200 rounds. After
 * that it fails with the named event, unlike the middleware waitUntil, which returns quietly.
 */
fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(200) {
        if (condition()) return
        idle()
    }
    throw AssertionError("$what did not happen")
}

/** Waits until the app opens the main screen (/app/main). */
fun waitForMainPage() = waitUntil("the main page") {
    // nextStartedActivity removes the intent it returns, so each poll looks at the next started
    // activity and the earlier ones are used up.
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == MainActivity::class.java.name
}

/** Taps [view] and lets the buttons' shared 300 ms tap guard run out. */
fun tap(view: View) {
    view.performClick()
    idle(300)
}

fun toastSays(text: String) = ShadowToast.getTextOfLatestToast()?.toString()?.contains(text) == true

/** A user of [phone] whom the stand-in has invited, made through the app's own API. */
fun invitedUser(phone: String = newPhone()) = phone.also {
    runBlocking {
        MineApi.sendPhoneCode(phone)
        // The login code for this phone is read from the backend, and the token of the returned
        // user authorises redeeming the invitation code.
        val user = MineApi.authLogin(phone, backend("/test/login-code?phone=$phone"))
        MineApi.inviteCode(backend("/test/invitation-code"), user.token)
    }
}

/**
 * Opens the login page, asks for a code for [phone] and logs in with it, the agreement ticked.
 */
fun logIn(phone: String): LoginActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.binding.editPhone.setText(phone)
    idle()
    tap(login.binding.sbGetCaptcha)
    waitUntil("the code request") { toastSays("验证码发送成功") }
    login.binding.editVerificationCode.setText(backend("/test/login-code?phone=$phone"))
    idle()
    // Ticking checkLayout accepts the agreement, without which sbLogin does not log in.
    tap(login.binding.checkLayout)
    tap(login.binding.sbLogin)
    return login
}
