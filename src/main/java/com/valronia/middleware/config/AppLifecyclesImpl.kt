/*
 * Runs app-wide startup and shutdown for the application delegate. onCreate turns on router
 * debugging outside release builds, starts four setup tasks in parallel on background threads, and
 * registers the activity callbacks. onTerminate removes those same callbacks. The setup tasks load
 * key-value storage, build the network client, install default pull-to-refresh header and footer
 * factories, and configure logging.
 */
package com.valronia.middleware.config

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.BuildConfig
import com.velrovan.mvvmfast.base.delegate.AppLifecycles
import com.velrovan.mvvmfast.utils.initMMKV
import com.blankj.utilcode.util.LogUtils
import com.valronia.middleware.R
import com.valronia.middleware.config.network.RxHttpManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class AppLifecyclesImpl : AppLifecycles {

    /**
     * Created once on first use and shared by register and unregister, so onTerminate removes the
     * exact instance that onCreate added.
     */
    private val activityLifecyclesImpl by lazy { ActivityLifecyclesImpl() }

    /**
     * Built without locking, so first use must come from a single thread; MainScope runs its
     * coroutines on the main thread.
     */
    private val mCoroutineScope by lazy(LazyThreadSafetyMode.NONE) { MainScope() }

    override fun attachBaseContext(base: Context) {
    }

    override fun onCreate(application: Application) {
        if (!BuildConfig.IS_RELEASE_BUILD) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        // On the main thread, the immediate dispatcher starts the body at once and only suspends
        // at awaitAll; onCreate then continues without waiting for the tasks.
        mCoroutineScope.launch(Dispatchers.Main.immediate) {
            // Each task returns a label, and awaitAll collects the labels without using them. A
            // failure in any task cancels the others and fails this launch.
            listOf(
                async(Dispatchers.Default) { application.initMMKV(); "MMKV" },
                async(Dispatchers.Default) { RxHttpManager(application) ; "RxHttpManager" },
                async(Dispatchers.Default) {
                    // The creator runs later, once per refresh layout, and receives that layout so
                    // it can set its colours.
                    SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, layout ->
                        layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white)
                        val refreshLayout = ClassicsHeader(context)
                        return@DefaultRefreshHeaderCreator refreshLayout
                    })
                    SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context, _ ->
                        val refreshLayout =
                            ClassicsFooter(context).apply {
                                setSpinnerStyle(SpinnerStyle.Translate)
                            }
                        return@DefaultRefreshFooterCreator refreshLayout
                    })
                    // 初始化刷新头和尾部组件
                    SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
                        layout.setEnableHeaderTranslationContent(false)
                        layout.setEnableFooterTranslationContent(false)
                    }
                    // 设置默认的刷新头和尾部
                    SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, layout ->
                        // This creator replaces the one above, so it sets the colours too.
                        layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white)
                        val refreshLayout =
                            ClassicsHeader(context).apply {
                                // Scale style resizes the header as it is pulled, while the
                                // footer's Translate style moves with the content.
                                setSpinnerStyle(SpinnerStyle.Scale)
                                setDrawableSize(20f)
                            }
                        return@DefaultRefreshHeaderCreator refreshLayout
                    })
                    SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context, _ ->
                        val refreshLayout =
                            ClassicsFooter(context).apply {
                                setSpinnerStyle(SpinnerStyle.Translate)
                            }
                        return@DefaultRefreshFooterCreator refreshLayout
                    })
                    "initRefresh"
                },
                async(Dispatchers.Default) {
                    // Changes the shared logging config in place, so the settings apply to every
                    // later log call.
                    LogUtils.getConfig().apply {
                    // 是否显示日志，可用于 Debug Release 切换
                    setLogSwitch(!BuildConfig.IS_RELEASE_BUILD)
                    setGlobalTag("JNM")
                    setSingleTagSwitch(true)
                }
                "LogUtils"},
            ).awaitAll()
        }
        // Registered before the background tasks finish, so early activity callbacks may run while
        // storage or networking is still being set up.
        application.registerActivityLifecycleCallbacks(activityLifecyclesImpl)
    }

    override fun onTerminate(application: Application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecyclesImpl)
    }

}
