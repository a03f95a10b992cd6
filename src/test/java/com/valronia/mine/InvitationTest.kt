/*
 * Runs the whole login with a fresh phone number that has no invitation, so the login screen shows
 * InvitationDialog instead of finishing. The dialog refuses an empty code itself and sends other
 * codes to the server. It completes the login only with the code the backend hands out at
 * /test/invitation-code, and refusing just closes it. setUp clears the login and unticks the
 * agreement, so each test starts logged out.
 */
package com.valronia.mine

import android.view.ViewGroup
import androidx.core.view.children
import com.valronia.middleware.config.Constant
import com.valronia.mine.view.login.LoginActivity
import com.valronia.mine.view.login.dialog.InvitationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: a user not yet invited enters the invitation code before the login completes. */
@RunWith(RobolectricTestRunner::class)
class InvitationTest {
    @Before
    fun setUp() {
        waitForHttpSetUp()
        Constant.cleanLoginInfo()
        Constant.isCheckPrivacy = false
    }

    /**
     * The dialog is a view added to the activity's content frame, so it is polled for there until
     * the login response has come back.
     */
    private fun invitationOf(login: LoginActivity): InvitationDialog {
        var dialog: InvitationDialog? = null
        waitUntil("the invitation dialog") {
            dialog = login.findViewById<ViewGroup>(android.R.id.content)!!.children.filterIsInstance<InvitationDialog>().firstOrNull()
            dialog != null
        }
        return dialog!!
    }

    @Test
    fun theCodeIsCheckedByTheServerAndTheRightOneCompletesTheLogin() {
        val dialog = invitationOf(logIn(newPhone()))
        // An empty code is refused at once, before any request is sent.
        tap(dialog.binding.sbAgree)
        assertEquals("邀请码不能为空", dialog.binding.tvError.text.toString())

        dialog.binding.editCode.setText("not-a-code")
        tap(dialog.binding.sbAgree)
        waitUntil("the server's answer") { dialog.binding.tvError.text.toString() == "邀请码无效" }
        // A rejected code keeps the user logged out.
        assertFalse(Constant.isLogin)

        // The code read from the backend is accepted, the login completes and the main page opens.
        dialog.binding.editCode.setText(backend("/test/invitation-code"))
        tap(dialog.binding.sbAgree)
        waitForMainPage()
        assertTrue(Constant.isLogin)
        assertFalse(dialog.isShow)
    }

    @Test
    fun refusingClosesTheDialogAndLeavesTheUserOnTheLoginPage() {
        val login = logIn(newPhone())
        val dialog = invitationOf(login)
        tap(dialog.binding.sbRefuse)
        assertFalse(dialog.isShow)
        assertFalse(login.isFinishing)
        assertFalse(Constant.isLogin)
    }
}
