/*
 * Runs the main screen's bridge handlers through BridgePage. Each call posts a JSON message to the
 * app and reads the matching reply from the scripts that RecordingWebView captured. Every test
 * checks a full round trip: what a handler answers, and how that answer changes after other calls.
 */
package com.valronia.home

import com.valronia.middleware.config.Constant
import com.valronia.mine.view.login.LoginActivity
import com.valronia.xiaohui.routeFromThisApplication
import com.valronia.xiaohui.startedPage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job: the bridge's info, storage and navigation handlers, called as the page calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class BridgeHandlersTest {
    /**
     * Each test gets a fresh activity whose page has already been reported as finished loading.
     */
    private val page = BridgePage().apply { finishLoading() }

    @Test
    fun storedValuesRoundTripUntilCleared() {
        // setMmKeyValue answers with nothing at all (null). getMmKeyValue answers with the stored
        // string, and answers null again once the key is cleared.
        assertNull(page.call("setMmKeyValue", "{\"key\":\"lastTab\",\"value\":\"equity\"}"))
        assertEquals("equity", page.call("getMmKeyValue", "lastTab"))
        page.call("clearMmKeyValue", "lastTab")
        assertNull(page.call("getMmKeyValue", "lastTab"))
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheLocation() {
        // The foreign origin is refused and the app's own H5 host is allowed, giving [false,
        // true].
        assertEquals(listOf(false, true), page.locationAnswers())
    }

    @Test
    fun userInfoRoundTripsOnlyWithAToken() {
        // Before any login the handler does answer, but with an empty string rather than null.
        assertEquals("", page.call("initUserInfo"))
        // setUserInfo answers with an empty string. The stored user then comes back from
        // initUserInfo, and its numeric user_id comes back as the text "42" from getUserByChat.
        assertEquals("", page.call("setUserInfo", "{\"token\":\"t-9\",\"user_id\":42,\"phone\":\"13800000000\"}"))
        val user = JSONObject(page.call("initUserInfo")!!)
        assertEquals("t-9", user.getString("token"))
        assertEquals("42", page.call("getUserByChat"))

        // A user with no token ends the login: isLogin drops to false and initUserInfo goes back
        // to empty.
        page.call("setUserInfo", "{\"user_id\":7}")
        assertFalse(Constant.isLogin)
        assertEquals("", page.call("initUserInfo"))
    }

    @Test
    fun functionExistsForRegisteredHandlersOnly() {
        assertEquals("true", page.call("jsBridgeFunIsExist", "getMmKeyValue"))
        assertEquals("false", page.call("jsBridgeFunIsExist", "noSuchFunction"))
        assertNull(page.call("noSuchFunction"))
        // Each of these handlers is registered, but called with "x" it sends no reply back to the
        // page.
        for (name in listOf("changeTabBar", "changeAreaBar", "closeWebView", "setTitle", "redirectTo", "isCloseWebView")) {
            assertEquals(name, "true", page.call("jsBridgeFunIsExist", name))
            assertNull(name, page.call(name, "x"))
        }
    }

    @Test
    fun logoutClearsTheLoginAndOpensLoginPage() {
        routeFromThisApplication()
        page.call("setUserInfo", "{\"token\":\"t-9\",\"user_id\":42}")
        page.call("rnLogout", "/pages/mine")
        assertFalse(Constant.isLogin)
        assertEquals("", Constant.user.token)
        assertEquals(LoginActivity::class.java.name, startedPage()!!.component!!.className)
    }
}
