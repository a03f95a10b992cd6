package com.valronia.middleware

import android.content.Intent
import android.os.Looper
import com.valronia.middleware.bean.H5InputUrl
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.dao.BaseUrlDao
import com.valronia.middleware.dao.H5UrlDao
import com.valronia.middleware.factory.DataLayerCenter
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.model.ConfigViewModel
import com.valronia.xiaohui.startWelcome
import com.velrovan.mvvmfast.utils.getMmkv
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job: the environment config's save, applied by the next start. */
@RunWith(RobolectricTestRunner::class)
class EnvConfigSaveTest {

    /** Saves [host] as the API host, its /files as the file host and [rows] as the pages. */
    private fun save(host: String, rows: List<H5InputUrl>) {
        var saved = false
        ConfigViewModel().saveEnvConfig(host, "$host/files", rows) { saved = true }
        repeat(300) {
            if (!saved) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        assertTrue(saved)
    }

    private fun home(host: String) = H5InputUrl("$host/h5", "主页", "/#/home", 0)

    @Test
    fun savedEnvironmentIsAppliedAtTheNextStart() {
        getMmkv().encode("agree_to_privacy_agreement", true)
        save("http://127.0.0.1:9100", listOf(home("http://127.0.0.1:9100"), H5InputUrl("http://127.0.0.1:9100/news", "资讯", "/#/news", 2)))

        assertEquals("/mine/login", startWelcome(Intent()))
        assertEquals("http://127.0.0.1:9100/api/v1/xh", Http.BASE_URL)
        assertEquals("http://127.0.0.1:9100/files", Http.PIC_URL)
        assertEquals("http://127.0.0.1:9100/h5/#/home", H5Url.H5_MAIN)
    }

    @Test
    fun savingAnEarlierEnvironmentAgainAppliesItAloneAndKeepsOneEntryOfIt() {
        val first = "http://127.0.0.1:9201"
        val second = "http://127.0.0.1:9202"
        save(first, listOf(home(first)))
        save(second, listOf(home(second)))
        save(first, listOf(home(first)))

        runBlocking {
            val hosts = DataLayerCenter.getInstance<BaseUrlDao>().findAllBaseUrl().filter { it.url in listOf(first, second) }
            assertEquals(listOf(first to true, second to false), hosts.map { it.url to it.isApply })
            val pages = DataLayerCenter.getInstance<H5UrlDao>().findAllUrl(0).filter { it.isApply }
            assertEquals(listOf("$first/h5"), pages.map { it.url })
        }
    }
}
