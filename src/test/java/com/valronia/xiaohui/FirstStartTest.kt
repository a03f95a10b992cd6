/*
 * Builds WelcomeActivity and finds the privacy dialog among the direct children of its content
 * view. It then checks the three ways out: agreeing stores the flag and opens login; refusing or
 * pressing back finishes the activity without storing anything. startWelcome and tap are shared by
 * both tests.
 */
package com.valronia.xiaohui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.valronia.middleware.dialog.PrivacyAgreementDialog
import com.valronia.mine.view.login.LoginActivity
import com.valronia.xiaohui.activity.WelcomeActivity
import com.velrovan.mvvmfast.utils.getMmkv
import com.velrovan.mvvmfast.utils.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job: the first start asks for the privacy agreement before anything else. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    private fun startWelcome(): Pair<WelcomeActivity, PrivacyAgreementDialog> {
        // setup runs the activity through create, start and resume before the dialog is looked
        // for.
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Runs the main-looper tasks that are already due, so views added by a post during start
        // are in place before the search.
        shadowOf(Looper.getMainLooper()).idle()
        // Only direct children of the content view are searched. single() fails the test when
        // there is no dialog or more than one, so a dialog added twice is caught too.
        val dialog = activity.findViewById<ViewGroup>(android.R.id.content)!!.children
            .filterIsInstance<PrivacyAgreementDialog>().single()
        return activity to dialog
    }

    /** Taps [view] and lets the buttons' shared 300 ms tap guard run out. */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun agreeStoresTheAgreementAndRequestsTheLoginPage() {
        val (activity, dialog) = startWelcome()
        tap(dialog.binding.sbAgree)

        // With false as the default, a missing key also fails, so the flag must have been written
        // true.
        assertTrue(getMmkv().decodeBool("agree_to_privacy_agreement", false))
        assertEquals("", getString("schemeParams"))
        // Here the default is true, the opposite of the line above, so the key must exist and hold
        // false.
        assertFalse(getMmkv().decodeBool("private_login_page", true))
        // startedPage gives null when nothing opened in time, and the !! then fails the test.
        assertEquals(LoginActivity::class.java.name, startedPage()!!.component!!.className)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun refusingOrGoingBackClosesTheApp() {
        // Both starts must find exactly one dialog, so the refusal must leave the next start
        // asking again.
        val (refused, refuseDialog) = startWelcome()
        tap(refuseDialog.binding.sbRefuse)
        assertTrue(refused.isFinishing)
        // Besides the activity finishing, the dialog must report itself hidden.
        assertFalse(refuseDialog.isShow)

        val (backed, _) = startWelcome()
        // The dispatcher runs the callbacks registered by the activity or its dialog before the
        // plain Activity behaviour.
        backed.onBackPressedDispatcher.onBackPressed()
        assertTrue(backed.isFinishing)
        // After both a refusal and a back press, the agreement flag must still be missing or
        // false.
        assertFalse(getMmkv().decodeBool("agree_to_privacy_agreement", false))
    }
}
