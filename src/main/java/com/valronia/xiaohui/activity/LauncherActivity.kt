/*
 * Hosts a JS-bridge web view that shows either a URL or an HTML string passed in through the
 * launch intent, with an optional title bar. beforeViewInit injects the intent fields and
 * registers for EventBus, initView builds the web view and wires it to the view model, and
 * initData starts the load. Scan results, pushed data, pay results and foreground changes reach
 * the page as JSON through jsBridgeView.send. Back navigation follows flags in the view model that
 * the page sets through the bridge callbacks.
 */
package com.valronia.xiaohui.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.base.ViewModelActivity
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.valronia.android.WxPayEvent
import com.valronia.home.fragment.HomeFragment
import com.valronia.home.viewmodel.HomeViewModel
import com.valronia.middleware.bean.event.H5ScanEvent
import com.valronia.middleware.bean.h5.ActivityLifecycleBean
import com.valronia.middleware.bean.h5.H5DataBean
import com.valronia.middleware.bean.h5.H5PayBean
import com.valronia.middleware.utils.SoftHideKeyBoardUtil
import com.valronia.widget.html.HHJsBridgeX5WebView
import com.valronia.widget.html.event.H5SendEvent
import com.valronia.xiaohui.databinding.ActivityLaunchBinding
import com.valronia.xiaohui.viewmodel.LauncherViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 小慧页面
 */
@Route(path = "/app/launcher")
class LauncherActivity : ViewModelActivity<LauncherViewModel, ActivityLaunchBinding>(),
    HHJsBridgeX5WebView.OnHtml5Progress, HHJsBridgeX5WebView.OnHtml5CallPhoneListener ,
    HomeViewModel.OnJsBridgeFun, LauncherViewModel.OnJsBridgeFun{

    @JvmField
    @Autowired
    var isShowTitle = false

    /**
     * Assigned in initView; the event handlers, lifecycle overrides and key handling all read it,
     * so they depend on initView having run first or the lateinit access throws.
     */
    lateinit var jsBridgeView: HHJsBridgeX5WebView

    @JvmField
    @Autowired
    var url: String = ""

    @JvmField
    @Autowired
    var htmlData: String = ""

    @JvmField
    @Autowired
    var title: String = ""

    @JvmField
    val myHandlerCallback: HomeFragment.MyHandlerCallback =
        HomeFragment.MyHandlerCallback()

    override fun beforeViewInit() {
        super.beforeViewInit()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        SoftHideKeyBoardUtil(this)
        ARouter.getInstance().inject(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5ScanEvent(event: H5ScanEvent){
        // An empty code is dropped; otherwise the page receives H5DataBean("h5Scan", code) as
        // JSON.
        if (event.code.isNotEmpty()){
            val data = H5DataBean("h5Scan",event.code)
            val string = GsonUtils.toJson(data)
            Log.d("HHJsBridgeLog",string)
            jsBridgeView.send(string)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5SendEvent(event: H5SendEvent){
        // Same pattern as h5ScanEvent, tagged "pushAllInfoReceive" so the page can tell the two
        // message kinds apart.
        if (event.data.isNotEmpty()){
            val data = H5DataBean("pushAllInfoReceive",event.data)
            val string = GsonUtils.toJson(data)
            Log.d("HHJsBridgeSendLog",string)
            jsBridgeView.send(string)
        }
    }

    override fun initData() {
        // If both url and htmlData are set, both loads are issued and the HTML string load runs
        // second; if neither is set, nothing is loaded.
        if (url.isNotEmpty()) {
            jsBridgeView.loadUrl(url)
        }
        if (htmlData.isNotEmpty()) {
            jsBridgeView.loadDataWithBaseURL(
                null,
                htmlData,
                "text/html",
                "utf-8",
                null
            )
        }
    }

    override fun getData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The status-bar padding is only added when the title bar is shown, so the bar sits below
        // the transparent status bar.
        if (isShowTitle) {
            //沉浸式状态栏
            binding.root.setPadding(
                binding.root.paddingStart, ImmersionBar.getStatusBarHeight(this),
                binding.root.paddingEnd, binding.root.paddingBottom
            )
            binding.titlebar.visibility = View.VISIBLE
            binding.titlebar.setCenterText(title)
            binding.titlebar.centerTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        jsBridgeView = HHJsBridgeX5WebView(this)

        // The title-bar back button goes back in web history when there is any, stopping audio
        // first, and closes the activity otherwise.
        binding.titlebar.leftImageButton.setOnClickListener {
            if (jsBridgeView.canGoBack()) {
                jsBridgeView.stopSound()
                jsBridgeView.goBack()
            } else {
                finish()
            }
        }
        binding.content.addView(
            jsBridgeView
        )
        jsBridgeView.onHtml5Progress = this@LauncherActivity
        jsBridgeView.setDefaultHandler(myHandlerCallback)
        jsBridgeView.setCallBack(this)
        binding.content.viewTreeObserver.addOnGlobalLayoutListener {
        }
        lifecycle.addObserver(LifecycleEventObserver { _, it ->
            when (it) {
                Lifecycle.Event.ON_RESUME -> {
                    jsBridgeView.resumeWebView()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    jsBridgeView.onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    jsBridgeView.destroy()
                }
                else -> {
                }
            }
        })
        jsBridgeView.jsBridgeBack = viewModel
        // HomeViewModel 与 LauncherViewModel 各自持有一份回调
        (viewModel as HomeViewModel).onJsBridgeFun = this
        (viewModel as HomeViewModel).jsBridgeView = jsBridgeView
        viewModel.onJsBridgeFun = this
        // A page call to rnGoBack only sets goBack; the observer registered below performs the
        // finish on the main thread.
        jsBridgeView.registerHandler("rnGoBack") { data, function ->
            viewModel.goBack.value = true
        }
        viewModel.goBack.observe(this) { if (it) finish() }
    }

    override fun isCanBack(isCanBack: Boolean) {
        // Stored as isNormalBackFlow, which onKeyDown checks to decide whether the Back key may
        // navigate.
        viewModel.isNormalBackFlow.value = isCanBack
    }

    override fun jsGetPdf(intent: Intent) {
        // Starts the intent the page built and waits for a result under request code 1008.
        startActivityForResult(intent,1008)
    }

    override fun jsShowLoading() {
        showLoading()
    }

    override fun jsDismissLoading() {
        dismissLoading()
    }

    override fun onCallPhone(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
        // permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        // The web view hands over the whole tel: link.
        val phoneURI: Uri = Uri.parse(phone)
        intent.data = phoneURI
        // Without a dialer, resolveActivity returns null and the request is silently dropped
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i("webView旋转时", "WebView的宽=" + jsBridgeView.width + "-----高=" + jsBridgeView.height)
    }

    override fun onDestroy() {
        jsBridgeView.destroy()
        binding.content.removeAllViews()
        // Unregistering stops EventBus from delivering events to this activity after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: isCloseWebViewFlow true calls finish but still falls through. With
            // isNormalBackFlow true and history present, the key goes back and is consumed. With
            // no history it reaches super. With isNormalBackFlow false the key is always consumed,
            // so the page blocks Back.
            if (viewModel.isCloseWebViewFlow.value) {
                finish()
            }
            if (viewModel.isNormalBackFlow.value) {
                if (jsBridgeView.canGoBack()) {
                    jsBridgeView.stopSound()
                    jsBridgeView.goBack()
                    return true
                }
            } else {
                return true
            }

        }

        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }


    override fun onPause() {
        super.onPause()
        // Tells the page the activity left the foreground; onResume sends the matching true value.
        val h5Data = ActivityLifecycleBean(
            isActivityInForeground = false
        )
        val string = GsonUtils.toJson(h5Data)
        jsBridgeView.send(string)
    }

    override fun onProgressFinish() {
        // Errors also end in the content state, so a failed load does not leave the page in its
        // loading state.
        showContentState()
        Log.i("webView开始时", "WebView的宽=" + jsBridgeView.width + "-----高=" + jsBridgeView.height)
    }

    override fun onProgressStart() {
        initPageState()
    }

    override fun onProgressError() {
        showContentState()
    }

    override fun onResume() {
        super.onResume()
        val h5Data = ActivityLifecycleBean(
            isActivityInForeground = true
        )
        val string = GsonUtils.toJson(h5Data)
        jsBridgeView.send(string)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEvent(event: WxPayEvent) {
        // Only this error code is handled here; any other result is ignored by this subscriber.
        if (event.resp.errCode == -2) {
            // 取消支付时中断轮询
            viewModel.payPollingJob?.cancel(null)
            viewModel.payPollingJob = null
            val data = GsonUtils.toJson(H5PayBean(type = "wxPay", errCode = event.resp.errCode))
                // The reply goes to the callback the page registered under "wxPay"; if none is
                // registered, nothing is sent.
                val messageCallbacks = jsBridgeView.getMessageCallbacks("wxPay")
                messageCallbacks?.onCallBack(data)
        }
    }


}
