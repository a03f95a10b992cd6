/*
 * Wraps user account HTTP endpoints as suspend functions. Each one builds a request on the shared
 * Http client, adds its fields or headers, and waits for the response decoded as the declared
 * type. Login and base-info setup send JSON bodies, while code sending, invite code redemption and
 * membership lookup use GET parameters. Only inviteCode and vipQuery take a token, and they set it
 * explicitly as headers.
 */
package com.valronia.mine.api

import androidx.annotation.Keep
import com.velrovan.mvvmfast.network.entity.EmptyData
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.bean.VipData
import com.valronia.middleware.config.network.Http
import rxhttp.wrapper.param.toAwaitResponse

@Keep
object MineApi {
    /**
     * 说明:登录接口
     */
    suspend fun authLogin(phone: String, phoneCode: String): UserData {
        // The channel_code value is fixed, so every login reports the same channel.
        return Http.postJson("/auth/login")
            .add("phone", phone)
            .add("phone_code", phoneCode)
            .add("channel_code", "呦呦")
            .toAwaitResponse<UserData>().await()
    }

    /**
     * 说明:邀请码接口
     */
    suspend fun inviteCode(code: String, token: String): String {
        // The same token goes under both the Authorization and api-token headers; useDefaultTime
        // is always sent as false.
        return Http.get("/user/privilege/upgrade")
            .addHeader("Authorization", token)
            .addHeader("api-token", token)
            .add("code", code)
            .add("useDefaultTime", false)
            .toAwaitResponse<String>().await()
    }

    /**
     * 说明:发送手机验证码
     */
    suspend fun sendPhoneCode(phone: String): EmptyData {
        // The phone number goes as a query parameter, and the empty result type means only success
        // or failure matters.
        return Http.get("/users/phone/login/codes")
            .add("phone", phone)
            .toAwaitResponse<EmptyData>().await()
    }

    /**
     * 说明:设置用户基础信息
     */
    suspend fun setBaseInfo(
        gender: Int, birthday: String, phone: String, patientName: String
    ): EmptyData {
        // The Kotlin parameters map to snake_case body keys, such as patientName to patient_name.
        return Http.postJson("/health-archive/set_my_info")
            .add("gender", gender)
            .add("birthday", birthday)
            .add("phone", phone)
            .add("patient_name", patientName)
            .toAwaitResponse<EmptyData>().await()
    }

    /**
     * 说明:查询会员信息
     */
    suspend fun vipQuery(token: String): List<VipData> {
        // Unlike inviteCode, only the api-token header is set, and the result is a list of
        // membership records.
        return Http.get("/user/privilege/member")
            .addHeader("api-token", token)
            .toAwaitResponse<List<VipData>>().await()
    }
}
