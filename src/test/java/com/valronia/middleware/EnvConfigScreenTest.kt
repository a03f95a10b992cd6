/*
 * Exercises the environment config activity end to end in one test. A stored host, a saved user
 * and a tab list are set up first. Then the rows, the suggestion dropdown, the preset chooser, the
 * empty-field check and the save are used in turn. Saving asks for confirmation, clears the user,
 * records the environment's name and routes to the welcome page, and startWelcome then applies the
 * new hosts. The test ends with a code request that must reach the backend at the new BASE_URL.
 */
package com.valronia.middleware

import com.valronia.mine.view.login.LoginActivity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase.CONFLICT_NONE
import android.widget.FrameLayout
import android.widget.ListView
import androidx.core.content.contentValuesOf
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.valronia.middleware.activity.EnvConfigActivity
import com.valronia.middleware.adapter.ContainableCandidateAdapter
import com.valronia.middleware.bean.TabBean
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.config.Constant
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.dao.BaseUrlDao
import com.valronia.middleware.dao.H5UrlDao
import com.valronia.middleware.databinding.ItemEnvConfigBinding
import com.valronia.middleware.factory.DataLayerCenter
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.utils.database
import com.valronia.mine.api.MineApi
import com.valronia.xiaohui.startWelcome
import com.velrovan.mvvmfast.utils.getMmkv
import com.velrovan.mvvmfast.utils.getString
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job: the environment config screen, its suggestions, presets and save. */
@RunWith(RobolectricTestRunner::class)
class EnvConfigScreenTest {
    /**
     * The !! makes the test fail at construction unless the backend.url property is set.
     */
    private val backend = System.getProperty("backend.url")!!

    @Test
    fun rowsSuggestAndSaveTheEnvironmentThatTheNextStartApplies() {
        getMmkv().encode("agree_to_privacy_agreement", true)
        Constant.saveUser(UserData(token = "token-1", phone = "13800000000"))
        Constant.tabList = listOf(TabBean("资讯", "https://h5.example/news", "/#/news"))
        // Inserted directly with isApply 0, so the host is known only as a past address, which the
        // API row then offers as a suggestion.
        database.openHelper.writableDatabase.insert("BaseUrlEntry", CONFLICT_NONE, contentValuesOf("url" to "http://127.0.0.1:9300", "isApply" to 0))
        val screen = Robolectric.buildActivity(EnvConfigActivity::class.java).setup().get()
        settle()
        val rows = screen.envConfigAdapter.items
        // Rows come in a fixed order: API host, file host, H5 host, then one row per tab.
        assertEquals(listOf(backend, Http.PIC_URL, Http.H5_URL, "https://h5.example/news"), rows.map { it.url })
        screen.textView("主页：")
        // Reads the input through the bound holder at each call, so it always gets the view
        // currently shown at that position.
        fun input(row: Int) = (screen.binding.recycleView.findViewHolderForAdapterPosition(row) as DataBindingHolder<*>)
            .binding.let { (it as ItemEnvConfigBinding).inputUrl }

        // The API row suggests the address used before; it can be taken, and deleted.
        val suggestions = input(0).adapter as ContainableCandidateAdapter
        // the input's filter runs its query away from the main thread
        Thread { suggestions.filter.filter("") }.apply { start() }.join()
        // The filter publishes its results later, so the test waits for them before looking up the
        // entry.
        waitUntil { suggestions.count > 0 }
        val old = suggestions.fittedList.indexOf("http://127.0.0.1:9300")
        suggestions.getView(old, null, FrameLayout(screen)).performClick()
        settle()
        assertEquals("http://127.0.0.1:9300", input(0).text.toString())
        // A long press opens a popup whose first item deletes the entry. The test then waits until
        // the store no longer lists it.
        suggestions.getView(old, null, FrameLayout(screen)).performLongClick()
        val menu = shadowOf(screen.application).latestPopupWindow.contentView as ListView
        menu.performItemClick(menu.getChildAt(0), 0, 0)
        val stored = { runBlocking { DataLayerCenter.getInstance<BaseUrlDao>().findAllBaseUrl().map { it.url } } }
        waitUntil { "http://127.0.0.1:9300" !in stored() }
        assertTrue("http://127.0.0.1:9300" !in stored())

        // The preset chooser fills the first three rows.
        screen.binding.floatingActionButton.performClick()
        settle()
        screen.tap("测试环境")
        assertEquals("https://test.backend.example/test2/fdfs", input(1).text.toString())
        assertEquals(Http.H5_TEST_URL, input(2).text.toString())

        // With the H5 row emptied, the save is refused with a toast and nothing is stored.
        input(2).setText("")
        screen.titleBarView.rightTextView.performClick()
        settle()
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast())

        input(2).setText(Http.H5_TEST_URL)
        // Row 0 is pointed back at the running backend, so the new BASE_URL can be reached
        // afterwards.
        input(0).setText(backend)
        screen.titleBarView.rightTextView.performClick()
        settle()
        screen.tap("确定")
        // the app restarts at the welcome page
        assertEquals("/app/welcome", routeAskedFor())
        assertEquals("测试环境", getString("current_env"))
        assertEquals(null, getMmkv().decodeParcelable("USER_INFO", UserData::class.java, null))

        // After the save, BASE_URL is row 0 plus /api/v1/xh. The tab row saved as type 2 is the
        // only page applied.
        assertEquals(LoginActivity::class.java.name, startWelcome(Intent()))
        assertEquals("$backend/api/v1/xh", Http.BASE_URL)
        assertEquals("https://test.backend.example/test2/fdfs", Http.PIC_URL)
        assertTrue(H5Url.H5_MAIN.startsWith(Http.H5_TEST_URL))
        runBlocking {
            assertEquals(listOf("https://h5.example/news"), DataLayerCenter.getInstance<H5UrlDao>().findAllUrl(2).filter { it.isApply }.map { it.url })
            // the next login's code request reaches the backend the API row points at
            MineApi.sendPhoneCode("13900000042")
        }
        val code = OkHttpClient().newCall(Request.Builder().url("${Http.BASE_URL}/test/login-code?phone=13900000042").build()).execute().body!!.string()
        // Accepts a data field that begins with a digit, quoted or not. The body is the assertion
        // message, so a failure shows it.
        assertTrue(code, Regex("\"data\":\"?\\d").containsMatchIn(code))
    }
}
