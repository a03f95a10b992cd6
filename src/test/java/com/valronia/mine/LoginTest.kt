/*
 * Covers the phone-code login screen end to end. An invited user gets the 60-second countdown, is
 * saved under USER_INFO in MMKV and reaches the main page. A malformed number, a missing agreement
 * tick and a wrong code are each refused with their own message. The agreement text's first link
 * opens the user agreement in JsBridgeActivity, and eight touches on tvName open
 * MiddlewareActivity. routeFromThisApplication in setUp lets started pages be read back with
 * startedPage.
 */
package com.valronia.mine

import com.valronia.middleware.activity.MiddlewareActivity
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.config.Constant
import com.valronia.middleware.h5.H5Url
import com.valronia.mine.view.login.LoginActivity
import com.valronia.widget.html.JsBridgeActivity
import com.valronia.xiaohui.routeFromThisApplication
import com.valronia.xiaohui.startedPage
import com.velrovan.mvvmfast.utils.getMmkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job: the phone-code login, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() {
        waitForHttpSetUp()
        // Logged out, and the login agreement not yet ticked, as the first start leaves it.
        Constant.cleanLoginInfo()
        Constant.isCheckPrivacy = false
        routeFromThisApplication()
    }

    @Test
    fun aCodeCountsDownAndAnInvitedUserIsSavedAndSentToMain() {
        // The user is invited beforehand, so logIn ends on the main page rather than in
        // InvitationDialog.
        val phone = invitedUser()
        val login = logIn(phone)
        // Right after the code request, the button shows the full 60 seconds and is disabled.
        assertEquals("60秒后重新获取", login.binding.sbGetCaptcha.text.toString())
        assertFalse(login.binding.sbGetCaptcha.isEnabled)

        waitForMainPage()
        assertTrue(Constant.isLogin)
        assertEquals(phone, getMmkv().decodeParcelable("USER_INFO", UserData::class.java, null)!!.phone)
    }

    @Test
    fun aWrongNumberOrNoConsentIsRefusedAndAWrongCodeShowsTheServersMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Swapping the leading 13 for 12 keeps eleven digits but fails the number check, for
        // example 13912345678 becomes 12912345678.
        val wrong = "12" + newPhone().drop(2)
        login.binding.editPhone.setText(wrong)
        idle()
        tap(login.binding.sbGetCaptcha)
        assertTrue(toastSays("请输入正确的手机号"))
        // No code was requested for the wrong number, so the backend's data is the text null, and
        // removing it leaves an empty string.
        assertEquals("", backend("/test/login-code?phone=$wrong").replace("null", ""))

        val phone = newPhone()
        login.binding.editPhone.setText(phone)
        login.binding.editVerificationCode.setText("000000")
        idle()
        // Without the tick, a plain click starts an animation on llAgreement at once; the toast is
        // checked after 300 ms.
        login.binding.sbLogin.performClick()
        assertNotNull(login.binding.llAgreement.animation)
        idle(300)
        assertTrue(toastSays("请先签署协议"))

        tap(login.binding.checkLayout)
        tap(login.binding.sbLogin)
        waitUntil("the server's answer") { toastSays("验证码错误") }
        assertFalse(Constant.isLogin)
    }

    @Test
    fun theAgreementLinksOpenTheirPagesAndEightLogoTapsTheDebugMenu() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val text = login.binding.tvReadAgree.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The first clickable span opens the user agreement, passing its url and title to
        // JsBridgeActivity.
        links[0].onClick(login.binding.tvReadAgree)
        val page = startedPage()!!
        assertEquals(JsBridgeActivity::class.java.name, page.component!!.className)
        assertEquals(H5Url.USER_PROTOCOL, page.getStringExtra("url"))
        assertEquals("用户协议", page.getStringExtra("title"))

        // Each ACTION_DOWN carries the current uptime; eight in a row open MiddlewareActivity,
        // checked below.
        repeat(8) {
            val now = SystemClock.uptimeMillis()
            login.binding.tvName.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        }
        assertEquals(MiddlewareActivity::class.java.name, startedPage()!!.component!!.className)
    }
}
