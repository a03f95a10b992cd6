/*
 * Module start-up that sets up shared services in a fixed order in onCreate. The order is: the
 * application context, MMKV, ARouter with its route tables registered by reflection, each
 * IInitializer, and then the toast library with the HHToast style. attachBaseContext and
 * onTerminate do nothing.
 */
package com.valronia.xiaohui

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.valronia.middleware.utils.BasicInitializer
import com.velrovan.mvvmfast.base.delegate.AppLifecycles
import com.velrovan.mvvmfast.utils.ContextUtil
import com.velrovan.mvvmfast.utils.HHToast
import com.velrovan.mvvmfast.utils.abs.IInitializer
import com.velrovan.mvvmfast.utils.initMMKV

/**
 * The app module's start-up work.
 */
class MainLifecyclesImpl : AppLifecycles {

    override fun attachBaseContext(base: Context) {
    }

    override fun onCreate(application: Application) {
        ContextUtil.initContext(application)
        // Screens and Constant read MMKV as soon as they start, so it is ready before them.
        application.initMMKV()
        // The tables are registered before ARouter.init runs, so every group is known when ARouter
        // starts.
        registerRouteTables()
        ARouter.init(application)
        initializers.forEach { it.init(application) }
        Toaster.init(application)
        Toaster.setStyle(HHToast())
    }

    override fun onTerminate(application: Application) {
    }

    /**
     * ARouter finds its generated tables by scanning the APK's dex files, which a JVM host has
     * not got; the tables are handed to it by name, as ARouter's build plugin does.
     */
    private fun registerRouteTables() {
        // getDeclaredMethod also finds non-public methods, and isAccessible lets invoke call this
        // one; if the method cannot be found, start-up throws NoSuchMethodException here.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // The receiver is null because register is static. In the template, the two dollars before
        // $it stay literal, so Root$$app becomes
        // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
        ROUTE_TABLES.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$$it") }
    }

    /**
     * The initializers list is built when the companion is first used; each initializer runs in
     * list order after ARouter.init, so it can already navigate.
     */
    companion object {
        /** The route tables in the build: ARouter's own services, the login, web page, app, middleware and home groups, the interceptors and the providers. */
        private val ROUTE_TABLES = listOf(
            "Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$hhmine", "Root\$\$hhwidget",
            "Interceptors\$\$hhmiddleware",
            "Root\$\$app",
            "Root\$\$hhmiddleware", "Providers\$\$hhmiddleware", "Providers\$\$hhwidget",
            "Root\$\$hhhome"
        )

        /** The classes marked @Implementation for IInitializer. */
        private val initializers: List<IInitializer> = listOf(BasicInitializer())
    }
}
