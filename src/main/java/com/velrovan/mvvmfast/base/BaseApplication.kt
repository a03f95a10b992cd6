/*
 * Application that builds an AppDelegate in attachBaseContext. It forwards attachBaseContext,
 * onCreate and onTerminate to that delegate, each after the framework's own step.
 */
package com.velrovan.mvvmfast.base

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.velrovan.mvvmfast.base.delegate.AppDelegate
import com.velrovan.mvvmfast.base.delegate.AppLifecycles

/**
 * The app's Application: hands its lifecycle to the modules through AppDelegate.
 */
open class BaseApplication : Application() {
    private lateinit var appDelegate: AppLifecycles

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Created here rather than in onCreate, because the system calls attachBaseContext first
        // and the delegate receives that call too.
        appDelegate = AppDelegate(base)
        appDelegate.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // utilcode finds the Application through this; the modules use it from their first step.
        Utils.init(this)
        appDelegate.onCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        appDelegate.onTerminate(this)
    }
}
