/*
 * Turns a WeChat OAuth code into the user's profile through a one-item flow: build the token URL,
 * fetch the access token, then fetch user info with that token and openid, all on Dispatchers.IO.
 * Any failure shows a toast and reports an error, and success reports the profile, both through
 * the same callback.
 */
package com.valronia.android

import android.app.Activity
import com.velrovan.mvvmfast.bean.ResultSecondData
import com.velrovan.mvvmfast.ktx.showToast
import com.valronia.middleware.config.network.Http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import rxhttp.toAwait

fun Activity.loginWxRequest(
    code: String,
    result: (ResultSecondData<WxInfo>) -> Unit,
) {
    // Collecting in MainScope runs catch and onEach on the main thread.
    MainScope().let { scope ->
        flow {
            emit(code)
        }.map {
            String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET",
                it
            )
        }.map {
            //`第一步：获取用户 access_token`
            Http.get(it).toAwait<WxResult>().await()
        }.map {
            //`第二步：获取用户个人信息`
            val infoUrl = String.format(
                "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                it.access_token,
                it.openid
            )
            Http.get(infoUrl).toAwait<WxInfo>().await()
        }.flowOn(Dispatchers.IO)
            .catch {
                "获取微信授权出错".showToast()
                // Data is null on failure, and a null message becomes an empty string.
                result.invoke(ResultSecondData(null, WxThrowable(it.message ?: "")))

            }
            .onEach {
                // Error is null on success.
                result.invoke(ResultSecondData(it, null))
            }.launchIn(scope)
    }
}
