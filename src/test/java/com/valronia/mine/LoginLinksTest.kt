package com.valronia.mine

import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import com.valronia.middleware.h5.H5Url
import com.valronia.mine.view.login.LoginActivity
import com.valronia.widget.html.JsBridgeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job: the login page's way out to other pages. Alone in its class: ARouter keeps the first
 * Application of the JVM for navigations without a page, and each test has its own.
 */
@RunWith(RobolectricTestRunner::class)
class LoginLinksTest {
    @Test
    fun theAgreementLinksOpenTheirPagesAndEightLogoTapsTheDebugMenu() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val text = login.binding.tvReadAgree.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        links[0].onClick(login.binding.tvReadAgree)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var page = app.nextStartedActivity
        waitUntil("the agreement page") { page = page ?: app.nextStartedActivity; page != null }
        assertEquals(JsBridgeActivity::class.java.name, page!!.component!!.className)
        assertEquals(H5Url.USER_PROTOCOL, page!!.getStringExtra("url"))
        assertEquals("用户协议", page!!.getStringExtra("title"))

        repeat(8) {
            val now = SystemClock.uptimeMillis()
            login.binding.tvName.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        }
        waitUntil("the debug menu request") { toastSays("Path = [/middleware/activity]") }
    }
}
