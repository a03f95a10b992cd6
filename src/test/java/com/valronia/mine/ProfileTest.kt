/*
 * Checks the profile page a user reaches after logging in. It shows the logged-in phone, picks a
 * gender by toggling two markers, takes a birth date from a wheel dialog and a name, and opens the
 * main page after saving. Without a birth date the server's message shows, and skip still leads on
 * to the main page. The @Before logs in through MineApi directly and stores the user with
 * Constant.saveUser, so no login screen is driven.
 */
package com.valronia.mine

import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import com.valronia.middleware.config.Constant
import com.valronia.middleware.dialog.CommonWheelChooseYMDialog
import com.valronia.mine.api.MineApi
import com.valronia.mine.view.login.GenderSelectionActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job: the profile page (/mine/login/gender/selection) saves gender, birth date and name. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Set in logIn and later compared with the phone the page shows.
     */
    private lateinit var phone: String

    /** A logged-in user, as the login page leaves one. */
    @Before
    fun logIn() {
        waitForHttpSetUp()
        // invitedUser has already logged in once to redeem the invitation; a second code and login
        // give the user that Constant keeps.
        phone = invitedUser()
        runBlocking {
            MineApi.sendPhoneCode(phone)
            Constant.saveUser(MineApi.authLogin(phone, backend("/test/login-code?phone=$phone")))
        }
    }

    @Test
    fun theProfileIsSavedAndTheMainPageOpens() {
        val page = Robolectric.buildActivity(GenderSelectionActivity::class.java).setup().get()
        assertEquals(phone, page.binding.editPhone.text.toString())

        tap(page.binding.llMan)
        assertTrue(page.binding.tvMan.isVisible)
        assertFalse(page.binding.tvGirl.isVisible)

        tap(page.binding.editYear)
        val dates = page.findViewById<ViewGroup>(android.R.id.content)!!.children.filterIsInstance<CommonWheelChooseYMDialog>().single()
        // Confirming without turning the wheels keeps their starting date, so the field reads
        // 1990-01-01 and the dialog closes.
        tap(dates.binding.tvConfirm)
        assertEquals("1990-01-01", page.binding.editYear.leftString)
        assertFalse(dates.isShow)

        page.binding.editName.setText("张三")
        // Typing a name hides its hint.
        assertFalse(page.binding.hintName.isVisible)
        tap(page.binding.sbSave)
        waitForMainPage()
    }

    @Test
    fun withoutABirthDateTheServersMessageShowsAndSkipGoesOnToMain() {
        val page = Robolectric.buildActivity(GenderSelectionActivity::class.java).setup().get()
        tap(page.binding.sbSave)
        // The save reaches the server, which answers with the missing-date message shown as a
        // toast.
        waitUntil("the server's answer") { toastSays("请选择出生日期") }

        tap(page.binding.sbSkip)
        waitForMainPage()
    }
}
