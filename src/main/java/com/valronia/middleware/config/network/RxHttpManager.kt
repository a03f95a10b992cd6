/*
 * Set up once with the Application: builds the OkHttp client and installs it in RxHttpPlugins with
 * a Gson converter and a hook that runs for each request.
 */
package com.valronia.middleware.config.network

import android.app.Application
import com.valronia.middleware.config.Constant
import com.velrovan.mvvmfast.utils.GsonUtil
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import java.util.concurrent.TimeUnit

/**
 * Sets up every request the app makes: the OkHttp client, JSON through GsonConverter, and the
 * logged-in user's token as the api-token header where a request does not give its own.
 */
class RxHttpManager(application: Application) {
    init {
        // A connection may take up to 15 s and each read or write up to 30 s; failed connections
        // are retried.
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        RxHttpPlugins.init(client)
            .setConverter(GsonConverter(GsonUtil.gson()))
            .setOnParamAssembly { param ->
                if (param.getHeader("api-token") == null && Constant.isLogin) {
                    param.addHeader("api-token", Constant.user.token)
                }
            }
    }
}
