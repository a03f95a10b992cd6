/*
 * BaseApplication calls attachBaseContext, then onCreate once utilcode is ready, then onTerminate,
 * each through its AppDelegate.
 */
package com.velrovan.mvvmfast.base.delegate

import android.app.Application
import android.content.Context

/**
 * The Application's lifecycle, handed by AppDelegate to every module that registered for it.
 */
interface AppLifecycles {
    fun attachBaseContext(base: Context)

    fun onCreate(application: Application)

    fun onTerminate(application: Application)
}
