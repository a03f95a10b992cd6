/*
 * Hosts a JS-bridge web view that loads the page named by the "url" argument and passes app events
 * to that page as JSON strings. beforeViewInit registers the fragment on EventBus. initView adds
 * the single lazily created web view to binding.content, wires its callbacks and hands the view
 * and the fragment to the view model. getData then loads the page. EventBus events, picked files,
 * pause/resume and start/stop are each serialized with GsonUtils and passed to jsBridgeView.send,
 * and onDestroy undoes every registration made here.
 */
package com.valronia.home.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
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
import com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener
import com.gyf.immersionbar.ImmersionBar
import com.valronia.home.databinding.FragmentHomeBinding
import com.valronia.home.viewmodel.HomeVebVIewViewModel
import com.valronia.home.viewmodel.HomeVebVIewViewModel.OnJsBridgeFun
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.event.H5LoginEvent
import com.valronia.middleware.bean.event.H5ScanEvent
import com.valronia.middleware.bean.event.UserLoginEvent
import com.valronia.middleware.bean.h5.ActivityLifecycleBean
import com.valronia.middleware.bean.h5.ApplicationLifecycleBean
import com.valronia.middleware.bean.h5.H5DataBean
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.model.MainViewModel
import com.valronia.middleware.utils.convertUriToFile
import com.valronia.middleware.utils.getFileNameFromUri
import com.valronia.middleware.utils.isNotNullEmpty
import com.valronia.middleware.utils.keyboardHeight
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.widget.html.HHJsBridgeWebView.OnHtml5Progress
import com.valronia.widget.html.event.H5SendEvent
import com.valronia.widget.html.h5.FunFromJs
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

@Route(path = "/home/webview/fragment")
class HomeVebViewFragment :
    DataBindingFragment<HomeVebVIewViewModel, FragmentHomeBinding>(),
    OnHtml5Progress, OnJsBridgeFun, OnNetworkStatusChangedListener,
    HHJsBridgeWebView.OnHtml5CallPhoneListener {
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Read from the arguments on each access. It is null when there are no arguments or no "url"
     * key, and then every comparison with an H5Url constant is false.
     */
    private val url get() = arguments?.getString("url")

    /**
     * Set in onShowCustomView and read in onHideCustomView, so the web view can be told that its
     * full-screen view has closed.
     */
    private var mCallBack: WebChromeClient.CustomViewCallback? = null
    /**
     * Built on first access with requireContext, so it must not be touched before the fragment is
     * attached. The same instance is shared with the view model and the nested listener classes
     * until onDestroy destroys it.
     */
    private val jsBridgeView: HHJsBridgeWebView by lazy { HHJsBridgeWebView(requireContext()) }

    override fun beforeViewInit() {
        super.beforeViewInit()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getData() {
        super.getData()
        // A null or empty url loads nothing, and the container stays empty.
        if (url?.isNotEmpty() == true) {
            // Both branches load the same url. The launcher page additionally stores true under
            // "FIRST_ENTER_LAUNCHER" before loading.
            if (url == H5Url.H5_LAUNCHER) {
                saveToMMKV(true, "FIRST_ENTER_LAUNCHER")
                jsBridgeView.loadUrl(url!!)
            } else {
                jsBridgeView.loadUrl(url!!)
            }
        }
    }

    /**
     * H5登录 Event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5LoginEvent(event: H5LoginEvent) {
        // An empty path is ignored. On the equity page the path is dropped and a ("h5Equity",
        // "reload") message is sent. On any other page the path is sent as the payload.
        if (event.path.isNotEmpty()) {
            if (url == H5Url.H5_EQUITY) {
                GsonUtils.toJson(H5DataBean("h5Equity", "reload")).let {
                    Log.d("HHJsBridgeLog", it)
                    jsBridgeView.send(it)
                }
            } else {
                GsonUtils.toJson(H5DataBean(payload = event.path)).let {
                    Log.d("HHJsBridgeLog", it)
                    jsBridgeView.send(it)
                }
            }
        }
    }

    /**
     * 扫一扫 Event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5ScanEvent(event: H5ScanEvent) {
        // Scan results go only to the equity page. On any other page, or with an empty code, the
        // event is dropped.
        if (event.code.isNotEmpty()) {
            if (url == H5Url.H5_EQUITY) {
                GsonUtils.toJson(H5DataBean("h5Scan", event.code)).let {
                    Log.d("HHJsBridgeLog", it)
                    jsBridgeView.send(it)
                }
            }
        }
    }

    /**
     * h5 发送 Event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5SendEvent(event: H5SendEvent) {
        // Every non-empty push is forwarded to the page under the "pushAllInfoReceive" tag,
        // whatever page is loaded.
        if (event.data.isNotEmpty()) {
            GsonUtils.toJson(
                H5DataBean(
                    "pushAllInfoReceive",
                    event.data
                )
            ).let {
                Log.d("HHJsBridgeSendLog", it)
                jsBridgeView.send(it)
            }
        }
    }


    override fun initView(view: View) {
        // Paired with the unregister call in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(this)
        binding.content.addView(jsBridgeView)
        // Only the equity page pads the root by the status bar height, so its content starts below
        // the status bar.
        if (url == H5Url.H5_EQUITY) {
            val statusBarHeight =
                ImmersionBar.getStatusBarHeight(requireContext())
            binding.root.rootView.setPadding(0, statusBarHeight, 0, 0)
        }
        jsBridgeView.setOnHtml5Progress(this)
        jsBridgeView.setCallBack(this)
        // Lets the page show full-screen video in binding.videoContainer.
        jsBridgeView.webChromeClient = CustomWebViewChromeClient(this, binding)
        // The view model receives the bridge callbacks and keeps a reference to the view so it can
        // answer the page.
        jsBridgeView.setJsBridgeBack(viewModel)
        viewModel.jsBridgeView = jsBridgeView
        viewModel.onJsBridgeFun = this
        lifecycle.addObserver(AppLifecycleObserver(this))
        // Runs on every layout pass of the content view, which keeps the stored keyboard height
        // current.
        binding.content.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                this
            )
        )
    }


    /**
     * 登录事件，通知H5刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: UserLoginEvent) {
        // A logout (login false) sends nothing. On a page other than equity, login is signalled by
        // a message whose payload is an empty string.
        if (event.login) {
            if (url == H5Url.H5_EQUITY) {
                GsonUtils.toJson(H5DataBean("h5Equity", "reload")).let {
                    Log.d("HHJsBridgeLog", it)
                    jsBridgeView.send(it)
                }
            } else {
                GsonUtils.toJson(H5DataBean(payload = "")).let {
                    Log.d("HHJsBridgeLog", it)
                    jsBridgeView.send(it)
                }
            }
        }
    }

    /**
     * 文件选择返回事件
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1008 that carries data is handled, so a
        // cancelled picker produces no message to the page.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK && data != null) {
            // 判断多文件还是单文件选取
            val uriData = data.clipData
            // clipData is set when several files were picked.
            if (uriData != null) {
                // 如果选择了多个文件
                try {
                    val list = mutableListOf<LocalFileBean>()
                    for (i in 0 until uriData.itemCount) {
                        val fileName = getFileNameFromUri(uriData.getItemAt(i).uri)
                        val file = try {
                            requireContext().convertUriToFile(uriData.getItemAt(i).uri)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                        // Uris that cannot be read into a file are skipped, so the list sent
                        // can be shorter than the selection, or empty.
                        if (file != null) {
                            list.add(
                                LocalFileBean(
                                    fileName.toString(),
                                    file.path,
                                    file.length()
                                )
                            )
                        }
                    }
                    // The same list goes to the page and then to the view model. An empty list is
                    // sent when no picked item could be read.
                    jsBridgeView.send(GsonUtils.toJson(list))
                    Log.e("pdf", list.joinToString())
                    viewModel.selectMultiplePdf(list)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // 如果选择了单个文件（多选结果也可能同时带着 data，只处理一次）
            data.data?.takeIf { uriData == null }?.let { uri ->
                try {
                    val fileName = getFileNameFromUri(uri)
                    // A null file sends nothing. An IOException sends an empty list instead, so
                    // the page still gets an answer.
                    val file = requireContext().convertUriToFile(uri)
                    if (file != null) {
                        val individualFile =
                            LocalFileBean(fileName.toString(), file.path, file.length())
                        jsBridgeView.send(GsonUtils.toJson(listOf(individualFile)))
                        Log.e("pdf", listOf(individualFile).joinToString())
                        viewModel.selectMultiplePdf(listOf(individualFile))
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    jsBridgeView.send(GsonUtils.toJson(emptyList<LocalFileBean>()))
                }
            }
        }
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    override fun onCallPhone(url: String) {
        // The web view hands over the whole tel: link.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        // Without an app that can handle the intent, startActivity would throw, so the tap is
        // ignored instead.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * 网络状态监听
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        Log.e("wwww1", "开始连接")
        showToast("网络已连接")
    }

    /**
     * Bus and network listeners are removed before the web view is destroyed and taken out of the
     * container, so no event reaches a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        jsBridgeView.destroy()
        binding.content.removeAllViews()
    }

    override fun onDisconnected() {
        showToast("是不是没网络啦？呦呦都联系不到您了")
    }

    /**
     * This reports the fragment's pause, which is separate from the app-level start/stop flags
     * sent by AppLifecycleObserver.
     */
    override fun onPause() {
        super.onPause()
        GsonUtils.toJson(ActivityLifecycleBean(isActivityInForeground = false)).let {
            jsBridgeView.send(it)
        }
    }

    override fun onProgressError() {
        // The content state appears 1000 ms after an error, the same delay used on a normal
        // finish.
        launch {
            delay(1000)
            showContentState()
        }
    }

    override fun onProgressFinish() {
        launch {
            delay(1000)
            showContentState()
            // After the page has finished loading, stored scheme parameters are handed to it. They
            // are passed only when the stored value is neither null nor empty.
            val schemeParams = getString("schemeParams")
            if (schemeParams.isNotNullEmpty()) {
                FunFromJs.setSchemeParams(jsBridgeView, schemeParams.toString())
            }
        }

    }

    override fun onProgressStart() {
        // Every new load first resets the fragment to its initial page state. Finish or error
        // later switches it to the content state.
        initPageState()
    }

    override fun onResume() {
        super.onResume()
        GsonUtils.toJson(ActivityLifecycleBean(isActivityInForeground = true)).let {
            jsBridgeView.send(it)
        }
    }

    /**
     * While a full-screen view is shown, the content container is hidden and the view lives in
     * videoContainer. onHideCustomView reverses each of these steps.
     */
    private class CustomWebViewChromeClient(
        private val fragment: HomeVebViewFragment,
        private val binding: FragmentHomeBinding
    ) :
        WebChromeClient() {
        override fun onHideCustomView() {
            // The callback is still null if hide comes before any show.
            if (fragment.mCallBack != null) {
                fragment.mCallBack!!.onCustomViewHidden()
            }
            binding.content.visibility = View.VISIBLE
            binding.videoContainer.removeAllViews()
            binding.videoContainer.visibility = View.GONE
            super.onHideCustomView()

        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            binding.content.visibility = View.GONE
            binding.videoContainer.visibility = View.VISIBLE
            binding.videoContainer.addView(view)
            fragment.mCallBack = callback
            super.onShowCustomView(view, callback)
        }

    }

    /**
     * Tells the page when the app comes to the foreground and when it leaves it.
     */
    private class AppLifecycleObserver(private val fragment: HomeVebViewFragment) : DefaultLifecycleObserver {
        /**
         * It observes the fragment's lifecycle, so these flags follow the fragment's start and
         * stop.
         */
        override fun onStart(owner: LifecycleOwner) {
            fragment.jsBridgeView.send(GsonUtils.toJson(ApplicationLifecycleBean(isAppInForeground = true)))
        }

        override fun onStop(owner: LifecycleOwner) {
            fragment.jsBridgeView.send(GsonUtils.toJson(ApplicationLifecycleBean(isAppInForeground = false)))
        }
    }

    /**
     * Keeps the soft keyboard's height in the view model.
     */
    private class GlobalLayoutListener(private val fragment: HomeVebViewFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The measured keyboard height is written on every layout, even when it has not
            // changed.
            fragment.viewModel.keyboardHeight.value = fragment.binding.content.keyboardHeight()
        }
    }
}
