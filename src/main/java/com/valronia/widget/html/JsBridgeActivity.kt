/*
 * Shows a JS-bridged web view in a routed screen. In beforeViewInit the status bar is styled and
 * the route arguments are injected. initView then attaches the view and sets this activity as its
 * listener, and initData registers the bridge handler and starts loading, so injection must come
 * before initData reads url and htmlData. The back key walks the page's history before leaving the
 * screen. onDestroy tears the view down.
 */
package com.valronia.widget.html

import android.graphics.Color
import android.os.Bundle
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.base.AppBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.valronia.widget.databinding.ActivityHtml5Binding

@Route(path = "/jsbridge/activity")
class JsBridgeActivity : AppBaseActivity<ActivityHtml5Binding>(), HHJsBridgeX5WebView.OnHtml5Listener,
    HHJsBridgeX5WebView.OnHtml5Progress {

    /**
     * Built lazily with this activity as context, so the first access in initView creates it and
     * every later call uses the same instance.
     */
    private val jsBridgeView: HHJsBridgeX5WebView by lazy { HHJsBridgeX5WebView(this) }

    @JvmField
    @Autowired
    var url: String = ""

    @JvmField
    @Autowired
    var htmlData: String = ""

    @JvmField
    @Autowired
    var title: String = ""

    private fun setRegisterFun() {
        // Page script calling "rnGoBack" closes the screen; the empty reply is still sent
        // afterwards because finish() only schedules the close.
        jsBridgeView.registerHandler("rnGoBack") { data, call ->
            Log.d("HHJsBridgeLog", "Android方法:rnGoBack: -->${data}")
            //关闭当前H5页面
            finish()
            call.onCallBack("")
        }
    }

    override fun beforeViewInit() {
        super.beforeViewInit()
        // Transparent status bar with dark icons, so the bar content stays readable over light
        // page content.
        ImmersionBar.with(this).apply {
            statusBarColorInt(Color.TRANSPARENT)
            statusBarDarkFont(true)
        }.init()
        //初始化化Arouter
        ARouter.getInstance().inject(this)
    }

    override fun getData() {
    }

    override fun initData() {
        //注册JS方法
        setRegisterFun()
        //加载H5网址
        if (url.isNotEmpty()) {
            jsBridgeView.loadUrl(url)
        }
        //加载HTML内容
        if (htmlData.isNotEmpty()) {
            // Inline HTML is loaded with no base URL and no history URL.
            jsBridgeView.loadDataWithBaseURL(
                null,
                htmlData,
                "text/html",
                "utf-8",
                null
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.root.addView(jsBridgeView)
        jsBridgeView.onHtml5Listener = this
        jsBridgeView.onHtml5Progress = this
    }

    override fun onDestroy() {
        // The web view is destroyed first, then detached from the container, before the base class
        // finishes teardown.
        jsBridgeView.destroy()
        binding.root.removeAllViews()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean {
        // Returning true consumes the key, so the activity closes only when the page has no
        // history left.
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && jsBridgeView.canGoBack()) {
            jsBridgeView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onReceivedTitle(value: String) {
    }

    override fun onProgressStart() {
    }

    override fun onProgressFinish() {
    }

    override fun onProgressError() {
    }

}
