package com.valronia.xiaohui

import android.content.Intent
import android.database.sqlite.SQLiteDatabase.CONFLICT_NONE
import android.net.Uri
import android.os.Looper
import androidx.core.content.contentValuesOf
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.config.Constant
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.utils.database
import com.valronia.xiaohui.activity.WelcomeActivity
import com.velrovan.mvvmfast.utils.getMmkv
import com.velrovan.mvvmfast.utils.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Starts Welcome and waits until it asks for its next page; returns the route it asked for. */
fun startWelcome(intent: Intent): String {
    ShadowToast.reset()
    Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup()
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowToast.getTextOfLatestToast()?.let { return Regex("Path = \\[(.*)]").find(it)!!.groupValues[1] }
        Thread.sleep(20)
    }
    throw AssertionError("Welcome opened no page")
}

/** Job: a returning start applies the saved environment, keeps the deep link and moves on. */
@RunWith(RobolectricTestRunner::class)
class ReturningStartTest {

    @Test
    fun savedEnvironmentAndDeepLinkAreAppliedThenLoginOrMainOpens() {
        getMmkv().encode("agree_to_privacy_agreement", true)
        database.openHelper.writableDatabase.apply {
            insert("BaseUrlEntry", CONFLICT_NONE, contentValuesOf("url" to "http://10.0.2.2:8080", "name" to "old", "isApply" to 0))
            insert("BaseUrlEntry", CONFLICT_NONE, contentValuesOf("url" to "http://127.0.0.1:9000", "name" to "test", "isApply" to 1))
            insert("FileUrlEntry", CONFLICT_NONE, contentValuesOf("url" to "http://127.0.0.1:9000/files", "isApply" to 1))
            insert("H5UrlEntry", CONFLICT_NONE, contentValuesOf("url" to "http://127.0.0.1:9000/h5", "isApply" to 1, "type" to 0, "dir" to "/#/home"))
            insert("H5UrlEntry", CONFLICT_NONE, contentValuesOf("url" to "http://127.0.0.1:9000/equity", "isApply" to 1, "type" to 1, "dir" to ""))
        }
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse("xiaohui://open?from=share&id=42"))

        assertEquals("/mine/login", startWelcome(deepLink))
        assertEquals("http://127.0.0.1:9000/api/v1/xh", Http.BASE_URL)
        assertEquals("http://127.0.0.1:9000/files", Http.PIC_URL)
        assertEquals("http://127.0.0.1:9000/h5/#/home", H5Url.H5_MAIN)
        assertEquals("http://127.0.0.1:9000/equity/pink-ribbon/#/my-interest-card", H5Url.H5_EQUITY)
        assertEquals("{\"from\":\"share\",\"id\":\"42\"}", getString("schemeParams"))

        Constant.saveUser(UserData(token = "token-1", phone = "13800000000"))
        assertEquals("/app/main", startWelcome(Intent()))
        assertEquals("", getString("schemeParams"))
    }
}
