/*
 * Pins three start-up rules without opening any screen. WelcomeViewModel.getSchemeParams turns a
 * deep link's query into a JSON object, and returns an empty string for no intent or no query.
 * DataLayerCenter builds Room DAOs and throws for a type it cannot build. Constant counts a saved
 * user as logged in except when the token is the text "null".
 */
package com.valronia.middleware

import android.content.Intent
import android.net.Uri
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.config.Constant
import com.valronia.middleware.dao.H5UrlDao
import com.valronia.middleware.factory.DataLayerCenter
import com.valronia.middleware.model.WelcomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the start rests on: deep-link parameters, the data layer, the stored login. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    @Test
    fun deepLinkParametersBecomeJsonOnlyWhenThereAreAny() {
        assertEquals("", WelcomeViewModel.getSchemeParams(null))
        assertEquals("", WelcomeViewModel.getSchemeParams(Intent(Intent.ACTION_VIEW, Uri.parse("xiaohui://open"))))
        // The query value is percent-decoded, so a=1%202 becomes "1 2" in the JSON.
        assertEquals("{\"a\":\"1 2\"}", WelcomeViewModel.getSchemeParams(Intent(Intent.ACTION_VIEW, Uri.parse("xiaohui://open?a=1%202"))))
    }

    @Test
    fun theDataLayerServesRoomDaosAndRefusesWhatItCannotBuild() {
        assertNotNull(DataLayerCenter.getInstance<H5UrlDao>())
        // Runnable is not a DAO, so the lookup throws a NullPointerException whose message names
        // the class.
        val error = assertThrows(NullPointerException::class.java) { DataLayerCenter.getInstance(Runnable::class.java) }
        assertTrue(error.message!!.contains("java.lang.Runnable"))
    }

    @Test
    fun onlyAUserWithATokenLogsIn() {
        Constant.saveUser(UserData(token = "t1", phone = "13800000000"))
        assertTrue(Constant.isLogin)
        // A user whose token is the text "null" leaves the app logged out. The phone check below
        // shows that Constant.user still holds the earlier user.
        Constant.saveUser(UserData(token = "null", phone = "13900000000"))
        assertFalse(Constant.isLogin)
        assertEquals("13800000000", Constant.user.phone)
        // Clearing leaves a user with an empty token, not a null user, so Constant.user stays
        // readable.
        Constant.cleanLoginInfo()
        assertFalse(Constant.isLogin)
        assertEquals("", Constant.user.token)
    }
}
