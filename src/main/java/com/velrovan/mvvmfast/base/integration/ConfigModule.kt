/*
 * Implementations need a no-argument constructor, since ManifestParser creates them by reflection;
 * injectAppLifecycle receives a mutable list to add lifecycles to.
 */
package com.velrovan.mvvmfast.base.integration

import android.content.Context
import com.velrovan.mvvmfast.base.delegate.AppLifecycles

/**
 * A module's start-up configuration, declared in AndroidManifest.xml as
 * `<meta-data android:name="<class>" android:value="ConfigModule"/>`.
 */
interface ConfigModule {
    fun applyOptions(context: Context)

    fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>)
}
