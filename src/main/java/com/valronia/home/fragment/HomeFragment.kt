/*
 * A fragment hosts a JS-bridge web view, loads the URL passed in its arguments and acts as the
 * native side of that H5 page. EventBus events (login, scan, pushed data, payment results) and
 * lifecycle changes become JSON strings sent to the page through jsBridgeView.send. Calls from the
 * page reach HomeViewModel, which calls back into this fragment through OnJsBridgeFun,
 * OnHtml5Progress and the call-phone listener. EventBus registration happens in beforeViewInit,
 * before initView wires the web view; jsBridgeView is lazy, so whichever touches it first creates
 * it. onDestroy undoes the EventBus and network registrations and destroys the web view.
 */
package com.valronia.home.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrovan.mvvmfast.base.DataBindingFragment
import com.velrovan.mvvmfast.ktx.launch
import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.utils.getString
import com.velrovan.mvvmfast.utils.saveToMMKV
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.valronia.android.WxPayEvent
import com.valronia.home.databinding.FragmentHomeBinding
import com.valronia.home.viewmodel.HomeViewModel
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.event.H5LoginEvent
import com.valronia.middleware.bean.event.H5ScanEvent
import com.valronia.middleware.bean.event.UserLoginEvent
import com.valronia.middleware.bean.h5.ActivityLifecycleBean
import com.valronia.middleware.bean.h5.ApplicationLifecycleBean
import com.valronia.middleware.bean.h5.H5DataBean
import com.valronia.middleware.bean.h5.H5PayBean
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.model.MainViewModel
import com.valronia.middleware.utils.convertUriToFile
import com.valronia.middleware.utils.getFileNameFromUri
import com.valronia.middleware.utils.isNotNullEmpty
import com.valronia.middleware.utils.keyboardHeight
import com.valronia.widget.html.HHJsBridgeX5WebView
import com.valronia.widget.html.event.H5SendEvent
import com.valronia.widget.html.h5.FunFromJs
import com.valronia.widget.html.h5.isAppPage
import com.valronia.widget.html.jsbridge.HHCallBackFunction
import com.valronia.widget.html.jsbridge.HHDefaultHandler
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import java.io.IOException
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/home/fragment")
class HomeFragment : DataBindingFragment<HomeViewModel, FragmentHomeBinding>(),
    HHJsBridgeX5WebView.OnHtml5Progress, HomeViewModel.OnJsBridgeFun, HHJsBridgeX5WebView.OnHtml5CallPhoneListener,
    NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Holds the callback given to onShowCustomView so that onHideCustomView can tell the web view
     * the full-screen view was closed; it stays null until the first custom view is shown.
     */
    var mCallBack: IX5WebChromeClient.CustomViewCallback? = null

    /**
     * 使用全局 mainViewModel
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    // 延迟初始化
    val jsBridgeView: HHJsBridgeX5WebView by lazy { HHJsBridgeX5WebView(requireContext()) }

    /**
     * 接收js发送的数据
     */
    private val myHandlerCallback = MyHandlerCallback()

    /**
     * Set as the bridge's default handler in initView; it defers to HHDefaultHandler and then only
     * logs the raw data from the page.
     */
    class MyHandlerCallback : HHDefaultHandler() {
        override fun handler(data: String, function: HHCallBackFunction) {
            super.handler(data, function)
            Log.d("HHJsBridgeLog", "data from JS: $data")
        }
    }

    override fun beforeViewInit() {
        super.beforeViewInit()
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun getData() {
        super.getData()
        // Nothing is loaded when the "url" argument is missing or empty, because the chain stops
        // at the null or zero length. The launcher URL also stores true under FIRST_ENTER_LAUNCHER
        // in MMKV before loading.
        getUrl()?.length?.takeIf { it>0 }?.apply {
            when (getUrl()) {
                H5Url.H5_LAUNCHER -> {
                    saveToMMKV(true, "FIRST_ENTER_LAUNCHER")
                    jsBridgeView.loadUrl(getUrl())
                }else -> {
                jsBridgeView.loadUrl(getUrl())
            }
            }
        }
    }

    /**
     * 获取url
     */
    fun getUrl():String?{
        // Reads the argument bundle on every call; returns null when there are no arguments or no
        // "url" key.
        return arguments?.getString("url")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5LoginEvent(event: H5LoginEvent) {
        // An empty path is ignored. On the equity page the event becomes a reload message; on any
        // other page the path is sent as the payload.
        if (event.path.isNotEmpty()) {
            when (getUrl()) {
                H5Url.H5_EQUITY -> {
                    GsonUtils.toJson(H5DataBean("h5Equity", "reload")).apply {
                        Log.d("HHJsBridgeLog", this)
                        jsBridgeView.send(this)
                    }
                }

                else -> {
                    GsonUtils.toJson(H5DataBean(payload = event.path)).apply {
                        Log.d("HHJsBridgeLog", this)
                        jsBridgeView.send(this)
                    }
                }
            }
        }
    }

    /**
     * 扫码事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5ScanEvent(event: H5ScanEvent) {
        // A scan with an empty code sends nothing; otherwise the code goes to the page under the
        // "h5Scan" type.
        if (event.code.isNotEmpty()) {
            GsonUtils.toJson(H5DataBean("h5Scan", event.code)).apply {
                Log.d("HHJsBridgeLog", this)
                jsBridgeView.send(this)
            }
        }
    }

    /**
     * js监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5SendEvent(event: H5SendEvent) {
        // Forwards non-empty pushed data to the page under "pushAllInfoReceive".
        if (event.data.isNotEmpty()) {
            GsonUtils.toJson(H5DataBean("pushAllInfoReceive", event.data)).apply {
                Log.d("HHJsBridgeSendLog", this)
                jsBridgeView.send(this)
            }
        }
    }

    override fun initView(view: View) {
        // Registers for network changes; onConnected and onDisconnected show toasts. onDestroy
        // unregisters this listener.
        NetworkUtils.registerNetworkStatusChangedListener(this)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //加入js桥接工具
        binding.content.addView(jsBridgeView)
        //处理沉浸式
        if (getUrl()==H5Url.H5_EQUITY){
            // Only the equity page is padded by the status bar height, so its content starts below
            // the bar.
            val statusBarHeight=ImmersionBar.getStatusBarHeight(requireContext())
            binding.root.rootView.setPadding(0, statusBarHeight, 0, 0)
        }
        //接收h5 调用原生方法
        jsBridgeView.setDefaultHandler(myHandlerCallback)
        jsBridgeView.onHtml5Progress = this
        jsBridgeView.setCallBack(this)
        jsBridgeView.setWebChromeClient(CustomWebViewChromeClient(this,binding))
        // The bridge and the view model reference each other: the view model receives page calls
        // through jsBridgeBack, sends back through jsBridgeView, and reports to this fragment
        // through onJsBridgeFun.
        jsBridgeView.jsBridgeBack = viewModel
        //处理js方法
        viewModel.jsBridgeView = jsBridgeView
        viewModel.onJsBridgeFun = this

        //h5回调申请生命周期监听
        this.lifecycle.addObserver(AppLifecycleObserver())

        //监听软键盘高度
        binding.content.viewTreeObserver.addOnGlobalLayoutListener {
            // Each global layout pass recomputes the keyboard height from the content view and
            // publishes it on the view model.
            viewModel.keyboardHeight.value = binding.content.keyboardHeight()
        }
    }

    override fun isCanBack(canBack: Boolean) {
        // Kept in the activity-scoped MainViewModel so that the hosting activity's back handling
        // can read whether the page allows a normal back.
        mainViewModel.isNormalBackFlow.value = canBack
    }

    override fun jsGetPdf(intent: Intent) {
        // Request code 1008 must match the check in onActivityResult.
        startActivityForResult(intent, 1008)
    }

    override fun jsShowLoading() {
        showLoading()
    }

    override fun jsDismissLoading() {
        dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: UserLoginEvent) {
        // Only a login (not a logout) reaches the page: the equity page gets a reload message, and
        // any other page gets an empty payload.
        if (event.login){
            when(getUrl()){
                H5Url.H5_EQUITY->{
                    GsonUtils.toJson(H5DataBean("h5Equity","reload")).apply {
                        Log.d("HHJsBridgeLog", this)
                        jsBridgeView.send(this)
                    }
                }
                else->{
                    GsonUtils.toJson(H5DataBean(payload = "")).apply {
                        Log.d("HHJsBridgeLog", this)
                        jsBridgeView.send(this)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1008 is handled; a cancelled picker sends nothing
        // to the page.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            // 检查是否选择了多个PDF
            data?.clipData?.apply {
                try {
                    // 处理选择的多个PDF文件
                    val fileList = mutableListOf<LocalFileBean>()
                    // Each picked item is converted to a file; items whose conversion throws are
                    // skipped. For example, if three PDFs are picked and one fails, the page and
                    // the view model both receive a list of two.
                    for (i in 0 until itemCount) {
                        val uri: Uri = getItemAt(i).uri
                        val fileName = getFileNameFromUri(uri)
                        // A file that cannot be read is left out of the list.
                        val file = try {
                            requireContext().convertUriToFile(getItemAt(i).uri)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                        file?.apply {
                            fileList.add(
                                LocalFileBean(
                                    "${fileName}",
                                    path,
                                    length()
                                )
                            )
                        }
                    }
                    // The list is sent as a JSON array even when it is empty.
                    jsBridgeView.send(GsonUtils.toJson(fileList))
                    Log.e("pdf", fileList.joinToString())
                    viewModel.selectMultiplePdf(fileList)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // 单个文件选择（多选结果也可能同时带着 data，只处理一次）
            data?.data?.takeIf { data.clipData == null }?.apply {
                try {
                    val fileName = getFileNameFromUri(this)
                    // If the conversion returns null, nothing is sent; if it throws, the page
                    // receives an empty array.
                    requireContext().convertUriToFile(this)?.apply {
                        val localFile=LocalFileBean(
                            "${fileName}",
                            path,
                            length()
                        )
                        jsBridgeView.send(GsonUtils.toJson(listOf(localFile)))
                        Log.e("pdf", listOf(localFile).joinToString())
                        viewModel.selectMultiplePdf(listOf(localFile))
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    jsBridgeView.send(GsonUtils.toJson(emptyList<LocalFileBean>()))
                }
            }
        }
    }

    override fun onCallPhone(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        // The web view hands over the whole tel: link.
        val data: Uri = Uri.parse(phone)
        intent.setData(data)
        // Without an app able to handle the intent, startActivity would throw, so the call is
        // skipped.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        Log.e("wwww1", "开始连接")
        showToast("网络已连接")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first stops EventBus events from sending into the web view after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        jsBridgeView.destroy()
        binding.content.removeAllViews()
    }

    override fun onDisconnected() {
        showToast("抱歉，网络不太稳定呢，呦呦暂时无法回答您的问题，请检查网络设置后再来问呦呦吧～")
    }

    override fun onPause() {
        super.onPause()
        // Tells the page the activity left the foreground before the web view is kept in its
        // paused state.
        ActivityLifecycleBean(isActivityInForeground = false).apply {
            jsBridgeView.send(GsonUtils.toJson(this))
        }
        jsBridgeView.keepWebViewAlive()
    }

    override fun onProgressError() {
        // Waits one second before showing the content state, the same delay used in
        // onProgressFinish.
        launch {
            delay(1000L)
            showContentState()
        }
    }

    override fun onProgressFinish() {
        launch {
            delay(1000L)
            showContentState()
            // Scheme parameters stored under "schemeParams" are passed to the page only after
            // loading finishes and only when they are not null or empty.
            val schemeParams=getString("schemeParams")
            if (schemeParams.isNotNullEmpty()){
                FunFromJs.setSchemeParams(jsBridgeView,schemeParams.toString())
            }
        }
    }

    override fun onProgressStart() {
        // Each page load resets the page state; the progress error and finish callbacks switch it
        // back to content.
        initPageState()
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: reports the activity in the foreground, then resumes the web view.
        ActivityLifecycleBean(isActivityInForeground = true).apply {
            jsBridgeView.send(GsonUtils.toJson(this))
        }
        jsBridgeView.resumeWebView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEvent(event: WxPayEvent){
        // Only error code -2 is handled here. The view model's payment polling job is cancelled
        // and cleared, and the page's pending "wxPay" callback receives an H5PayBean carrying that
        // code; any other code is ignored by this method.
        if (event.resp.errCode == -2) {
            viewModel.payPollingJob?.cancel()
            viewModel.payPollingJob = null
            val h5PayBean = GsonUtils.toJson(H5PayBean(
                "wxPay",
                null,
                event.resp.errCode
            ))
            jsBridgeView.getMessageCallbacks("wxPay")?.apply {
                this.onCallBack(h5PayBean)
            }
        }
    }

    /**
     * Added to the fragment's own lifecycle, so onStart and onStop follow this fragment, not the
     * whole process, when reporting the app's foreground state to the page.
     */
    inner class AppLifecycleObserver: DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            ApplicationLifecycleBean(isAppInForeground = true).apply {
                jsBridgeView.send(GsonUtils.toJson(this))
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            ApplicationLifecycleBean(isAppInForeground = false).apply {
                jsBridgeView.send(GsonUtils.toJson(this))
            }
        }
    }

    /**
     * Swaps the content view for the video container while the page shows a full-screen view, and
     * swaps back when it is hidden.
     */
    class CustomWebViewChromeClient(private  val fragment: HomeFragment,private  val binding: FragmentHomeBinding):WebChromeClient(){
        /**
         * Only the app's own H5 pages get the location; the default would grant it to any page.
         */
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissionsCallback) {
            // The last argument, false, means the decision is not retained, so each request is
            // checked again.
            callback.invoke(origin, isAppPage(origin), false)
        }

        override fun onHideCustomView() {
            fragment.mCallBack?.apply {
                // Notifies the web view first, then restores the content view and empties the
                // video container.
                fragment.mCallBack?.onCustomViewHidden()
            }
            binding.content.visibility = View.VISIBLE
            binding.videoContainer.removeAllViews()
            binding.videoContainer.visibility = View.GONE
            super.onHideCustomView()
        }

        override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
            binding.content.visibility = View.GONE
            binding.videoContainer.visibility = View.VISIBLE
            binding.videoContainer.addView(view)
            // The callback is stored so that onHideCustomView can report the view as hidden.
            fragment.mCallBack=callback
            super.onShowCustomView(view, callback)
        }
    }
}
