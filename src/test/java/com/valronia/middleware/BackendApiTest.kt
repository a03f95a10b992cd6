/*
 * Calls the real API functions over the network and checks how results come back. A success yields
 * the unwrapped data, and a failure yields an ApiException that carries the server's code and
 * message. setUp waits until the HTTP layer is ready. Each test then logs in a new phone using a
 * code fetched from the backend's test endpoint. apiError runs a suspend call inside runBlocking
 * and returns the exception assertThrows catches, failing the test if none is thrown.
 */
package com.valronia.middleware

import com.valronia.middleware.api.API
import com.valronia.middleware.bean.VipData
import com.valronia.middleware.bean.h5.PayConfirmBean
import com.valronia.middleware.config.Constant
import com.valronia.middleware.config.network.Http
import com.valronia.mine.api.MineApi
import com.valronia.mine.backend
import com.valronia.mine.newPhone
import com.valronia.mine.waitForHttpSetUp
import com.velrovan.mvvmfast.network.exception.ApiException
import com.velrovan.mvvmfast.utils.GsonUtil
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The HTTP layer against the backend stand-in (stubs/server), which must be running at the
 * build's BASE_URL: the envelope is unwrapped on success and turned into ApiException otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {
    private val client = OkHttpClient()

    private fun <T> apiError(call: suspend () -> T): ApiException =
        assertThrows(ApiException::class.java) { runBlocking { call() } }

    @Before
    fun setUp() = waitForHttpSetUp()

    @Test
    fun successUnwrapsTheDataAndAnErrorCodeBecomesApiExceptionWithTheServersMessage() = runBlocking {
        val phone = newPhone()
        MineApi.sendPhoneCode(phone)
        // The server rejects this code with 401, and the exception keeps its message unchanged.
        val wrongCode = apiError { MineApi.authLogin(phone, "000000") }
        assertEquals(401, wrongCode.code)
        assertEquals("验证码错误", wrongCode.message)

        val user = MineApi.authLogin(phone, backend("/test/login-code?phone=$phone"))
        assertEquals(phone, user.phone)
        assertTrue(user.token.isNotEmpty())
        assertEquals(false, user.isInvited)
        // A fresh user has one entry, VipData(1, false). A valid invitation code turns it to true,
        // while a malformed code gets 400.
        assertEquals(listOf(VipData(1, false)), MineApi.vipQuery(user.token))

        assertEquals(400, apiError { MineApi.inviteCode("not-a-code", user.token) }.code)
        MineApi.inviteCode(backend("/test/invitation-code"), user.token)
        assertEquals(listOf(VipData(1, true)), MineApi.vipQuery(user.token))
        // An unknown token surfaces the server's re-login message as the exception's message.
        assertEquals("登录已失效，请重新登录", apiError { MineApi.vipQuery("stale-token") }.message)
    }

    @Test
    fun uploadedFilesAreServedAndOrdersStayUnpaidUntilPaid() = runBlocking {
        val phone = newPhone()
        MineApi.sendPhoneCode(phone)
        // The logged-in user's token goes out with every request.
        Constant.saveUser(MineApi.authLogin(phone, backend("/test/login-code?phone=$phone")))

        // The bytes include 0 and -1, so the served copy must match byte for byte, not just as
        // text.
        val file = File.createTempFile("report", ".pdf").apply { writeBytes(byteArrayOf(37, 80, 68, 70, 0, -1)) }
        val uploaded = API.uploadFile(file.path)
        assertEquals(file.name, uploaded.originalFileName)
        // The returned fileUrl is relative and is fetched under backend.url plus /files.
        val served = client.newCall(Request.Builder().url(System.getProperty("backend.url") + "/files/" + uploaded.fileUrl).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(file.readBytes(), served)

        val order = API.payCreate("1")
        // payConfirm returns JSON text, which is parsed into PayConfirmBean. Its status stays 0
        // until the test endpoint marks the order paid, and then it reads 1.
        val pending = GsonUtil.gson().fromJson(API.payConfirm(order.orderNum), PayConfirmBean::class.java)
        assertEquals(0, pending.data.status)
        assertEquals(order.orderNum, pending.data.orderInfo.orderNum)
        backend("/test/order-paid?order_num=${order.orderNum}", post = true)
        assertEquals(1, GsonUtil.gson().fromJson(API.payConfirm(order.orderNum), PayConfirmBean::class.java).data.status)
        // An unknown package id comes back as the server's error message.
        assertEquals("会员套餐不存在", apiError { API.payCreate("99") }.message)
    }
}
