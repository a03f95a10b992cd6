package com.velrovan.mvvmfast.base.delegate

import android.app.Application
import android.content.Context

import com.velrovan.mvvmfast.base.integration.ConfigModule
import com.velrovan.mvvmfast.base.integration.ManifestParser

class AppDelegate(context: Context) : AppLifecycles {
    private val mAppLifecycles: ArrayList<AppLifecycles> by lazy { ArrayList() }
    private var mModules: List<ConfigModule>? = null

    /**
     * Modules are parsed and inject their lifecycles here, in the constructor, so mAppLifecycles
     * is already filled when attachBaseContext forwards to it.
     */
    init {
        //用反射, 将 AndroidManifest.xml 中带有 ConfigModule 标签的 class 转成对象集合（List<ConfigModule>）
        mModules = ManifestParser(context).parse()
        //遍历之前获得的集合, 执行每一个 ConfigModule 实现类的某些方法
        for (module in mModules.orEmpty()) {
            //执行每个 ConfigModule 实现类的方法, 释放其自身实例中的 List<AppLifecycles>
            //在之后的 App 启动生命周期中执行外面遍历的 AppLifecycles 对象的对应方法
            module.injectAppLifecycle(context, mAppLifecycles)
        }
    }

    override fun attachBaseContext(base: Context) {
        for (lifecycle in mAppLifecycles) {
            lifecycle.attachBaseContext(base)
        }
    }

    override fun onCreate(application: Application) {
        // mModules is nulled after the first pass, so applyOptions runs at most once even if
        // onCreate is called again. Lifecycles still get every call.
        if (mModules != null) {
            //         遍历之前获得的集合, 执行每一个 module 实现类的某些方法
            for (module in mModules!!) {
                //将外部调用程序中 Application 对象需要做的一些操作将释放给实现 ConfigModule 接口的实现类
                module.applyOptions(application)
            }
            //执行结束后, 将 List<ConfigModule> 置空, 该集合的使命到此结束
            mModules = null
        }

        //执行所有实现 AppLifecycles 接口实现类的 onCreate 方法
        for (lifecycle in mAppLifecycles) {
            // Module options are applied before any lifecycle onCreate, so lifecycles see the
            // configured state.
            lifecycle.onCreate(application)
        }
    }

    override fun onTerminate(application: Application) {
        //遍历所有实现 AppLifecycles 接口实现类的 onTerminate 回调方法
        for (lifecycle in mAppLifecycles) {
            // The list is cleared after this loop, so later calls reach no lifecycle.
            lifecycle.onTerminate(application)
        }
        //执行结束后, 将 List<AppLifecycles> 清空, 该集合的使命到此结束
        mAppLifecycles.clear()
    }
}
