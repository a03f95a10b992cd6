/*
 * Extends the X5-based bridge web view into the app's H5 container: it configures settings and
 * storage, installs a chrome client and a page client, and registers the named handlers that page
 * script calls. Most handlers log the payload and forward it to the optional jsBridgeBack host,
 * passing the reply function wherever the page expects an answer. A few handlers answer natively,
 * such as storage, version, safe area and status bar color. The listener fields receive progress,
 * title, page-state and phone-link events. The class also offers native helpers for photos, sound
 * playback and recording; these share mediaPlayer and audioRecorder, and destroy releases both.
 */
package com.valronia.widget.html

import com.velrovan.mvvmfast.utils.Utils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import com.velrovan.mvvmfast.BuildConfig
import com.velrovan.mvvmfast.utils.cleanMMKV
import com.velrovan.mvvmfast.utils.getString
import com.velrovan.mvvmfast.utils.saveToMMKV
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.valronia.widget.html.bean.AndroidBean
import com.valronia.widget.html.bean.H5KV
import com.valronia.widget.html.event.H5SendEvent
import com.valronia.widget.html.h5.isAppPage
import com.valronia.widget.html.jsbridge.HHBridgeWebView
import com.valronia.widget.html.jsbridge.HHBridgeWebViewClient
import com.valronia.widget.html.jsbridge.HHCallBackFunction
import com.valronia.widget.picture.SelectPhotoUtils
import com.valronia.widget.recorder.AudioRecorder
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.io.IOException
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * web
 *
 */
class HHJsBridgeX5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HHBridgeWebView(context, attrs, defStyleAttr) {
    /**
     * Receives every progress value reported by the chrome client, before the parent class handles
     * it; when null, progress is simply not reported.
     */
    var progressChanged: OnProgressChanged? = null

    interface OnProgressChanged {
        fun onProgressChanged(value: Int)
    }

    /**
     * Receives each page title as the engine reports it; destroy sets it back to null.
     */
    var onHtml5Listener: OnHtml5Listener? = null

    interface OnHtml5Listener {
        fun onReceivedTitle(value: String)
    }

    /**
     * Gets start, finish and SSL-error events from the page client. When it is null,
     * onPageFinished also skips recording orHeight and orWidth; destroy clears it.
     */
    var onHtml5Progress: OnHtml5Progress? = null

    interface OnHtml5Progress {
        fun onProgressStart()
        fun onProgressFinish()
        fun onProgressError()
    }

    /**
     * Gets the whole tel: URL with its scheme still attached; setCallBack sets it and destroy
     * clears it.
     */
    private var mOnHtml5CallPhoneListener: OnHtml5CallPhoneListener? = null

    interface OnHtml5CallPhoneListener {
        fun onCallPhone(value: String)
    }


    /**
     * Keeps a single listener, so each call replaces the one before it.
     */
    fun setCallBack(listener: OnHtml5CallPhoneListener) {
        this.mOnHtml5CallPhoneListener = listener
    }


    /**
     * Host-side receiver for bridge calls. Methods that take an HHCallBackFunction must answer the
     * page themselves; the rest only get the raw payload string. The handler names do not always
     * match the method names: rnGoLogin and reloadLogin both go to toLoginToJs, and chooseOnePhoto
     * goes to selectOnePicToJs.
     */
    interface JsBridgeBack {
        /**
         * 获取渠道号
         */
        fun getChannelToJs(value: HHCallBackFunction)

        /**
         * 更换tab
         */
        fun changeTabBarToJS(value: String)

        /**
         * 更换状态栏
         */
        fun changeAreaBarToJS(value: String)

        /**
         * 自动全屏
         */
        fun autoFullScreenJS(value: String)

        /**
         * js 监听震动
         */
        fun vibrateDeviceJS(value: String)

        /**
         * js 获取键盘高度
         */
        fun getKeyBoardHeightJS(value: HHCallBackFunction)

        /**
         * 获取配置
         */
        fun getEvnConfigJS(value: HHCallBackFunction)

        /**
         * 关闭支付轮询
         */
        fun closeWxPayPolling(value: String)

        /**
         * 微信支付
         */
        fun wxPay(value: String, callBack: HHCallBackFunction)

        /**
         * 切换配置
         */
        fun toEvnConfigPageJS()

        /**
         * 关闭webView
         */
        fun closeWebView(value: String)

        /**
         * 设置title
         */
        fun setTitle(value: String)

        /**
         * 跳转h5
         */
        fun redirectTo(value: String)

        /**
         * 是否关闭webView
         */
        fun isCloseWebView(value: String)

        /**
         * 转发到小程序
         */
        fun toMiniProgramJs(value: String)

        /**
         * H5地址转发到小程序
         */
        fun toTxMiniProgramJs(value: String)

        /**
         * 转发好友
         */
        fun shareFileToWxSessionJs(value: String)

        /**
         * 转发朋友圈
         */
        fun shareWebpageToWxTimelineJs(value: String)

        /**
         * 分享文案
         */
        fun shareTextToWxTimelineJs(value: String)

        /**
         * 获取本地PDF数据
         */
        fun getLocalPdfJs(value: String)

        /**
         * 获取地址
         */
        fun getLocationJs(value: HHCallBackFunction)

        /**
         * 获取pdf
         */
        fun openPdfJs(value: String)

        /**
         * 切换TAB
         */
        fun toSwitchTabJs(value: String)

        /**
         * 去主页面
         */
        fun toMainJs(value: String)

        /**
         * 是否可以返回
         */
        fun isCanBackToJs(value: String)

        /**
         * 播放声音
         */
        fun playSoundToJs(value: String)

        /**
         * 照相
         */
        fun takePhotoToJs(value: HHCallBackFunction)

        /**
         * 选择多图
         */
        fun selectMultiplePicToJs(value: String, callBack: HHCallBackFunction)

        /**
         * 选择一图
         */
        fun selectOnePicToJs(value: String, callBack: HHCallBackFunction)

        /**
         * 声音开始
         */
        fun voiceStartToJs(value: String, callBack: HHCallBackFunction)

        /**
         * 是否显示tab
         */
        fun isShowTabToJs(value: String)

        /**
         * 扫码
         */
        fun toScanJs(value: String)

        /**
         * 获取权限
         */
        fun getPermissionToJs(value: String)

        /**
         * 去登录
         */
        fun toLoginToJs(value: String)

        /**
         * 退出登录
         */
        fun logoutToJs(value: String)

        /**
         * 初始化用户信息
         */
        fun initUserInfoToJs(value: String, callback: HHCallBackFunction)

        /**
         * 设置用户信息
         */
        fun setUserInfoToJs(value: String, callback: HHCallBackFunction)

        /**
         * 第三方页面
         */
        fun goThirdPageToJs(value: String)

        /**
         * 下载App
         */
        fun downloadAppToJs(value: String)

        /**
         * 保存图片
         */
        fun savePicToJs(value: String)

        /**
         * 下载pdf
         */
        fun savePdfToJs(value: String)

        /**
         * 获取对话
         */
        fun getUserByChatToJs(value: String, call: HHCallBackFunction)

    }

    /**
     * When this is null, the forwarding handlers do nothing, and those that don't reply on their
     * own never answer the page.
     */
    var jsBridgeBack: JsBridgeBack? = null

    /**
     * Holds at most one player. playSound releases the old one before making a new one, stopSound
     * releases it and sets the field to null, and destroy releases it.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var progressbar: ProgressBar? = null

    /**
     * 选择图片的回调
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    //监听H5高度变化
    var orHeight = 0
    /**
     * Captured together with orHeight in onPageFinished, and only for views taller than they are
     * wide; both stay 0 until the first such page finishes.
     */
    var orWidth = 0

    /**
     * Plain substring test, so the path matches anywhere in the URL, whatever the host or query
     * string around it.
     */
    private fun isGoodsDetailUrl(url: String): Boolean =
        url.contains("/pages/store/goodsdetail.html")

    /**
     * 构建相关设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun getWebSettings(): WebSettings {
        // Changes the view's own settings object in place and returns it, so init can pass the
        // same object on to enableStorage and newWin.
        val settings = this.settings
        settings.setSupportZoom(true)
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        settings.useWideViewPort = true // 将图片调整到适合WebView的大小
        settings.defaultTextEncodingName = "utf-8" //防止中文乱码
        settings.loadsImagesAutomatically = true // 支持自动加载图片
        // Adds the marker to whatever agent string the engine reports. Pages read this marker to
        // detect the app, and since init calls this only once, the marker is added only once.
        settings.userAgentString =
            settings.userAgentString + "; hh-android" // 添加userAgent，js判断

        settings.setJavaScriptEnabled(true)
        // Works together with newWin's automatic window opening so that window.open and
        // target=_blank requests reach onCreateWindow instead of loading in place.
        settings.setSupportMultipleWindows(true)

        // Lets page script start audio or video without a tap first, which is what H5 sound cues
        // rely on.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.setNeedInitialFocus(true)

        // Turns the feature on engine-wide; each origin is still granted or refused in
        // onGeolocationPermissionsShowPrompt.
        settings.setGeolocationEnabled(true);

        return settings
    }

    private fun newWin(settings: WebSettings) {
        // Lets script open windows without a user gesture; those windows are then turned into
        // same-page loads by onCreateWindow.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }


    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        // The third argument, false, means the decision isn't remembered, so each request from an
        // origin is checked against isAppPage again.
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissionsCallback
        ) {
            // 只允许应用自己的H5页面使用地理位置（父类会对任何页面授权并记住，故不调用）
            callback.invoke(origin, isAppPage(origin), false)
        }

        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
        }

        // The popup view is never added to any layout. Its first navigation is loaded into the
        // opening view instead, so a new-window link replaces the current page rather than opening
        // a second one.
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // The engine puts a WebViewTransport in resultMsg.obj for this callback, and the popup
            // view is handed over through it.
            val transport = resultMsg.obj as WebView.WebViewTransport
            // 新窗口不能由当前WebView承载，由一个临时WebView接收后在当前页打开
            transport.webView = WebView(view.context).apply {
                setWebViewClient(object : WebViewClient() {
                    // Returning true stops the popup from loading anything itself; only the
                    // opening view loads the URL.
                    override fun shouldOverrideUrlLoading(popup: WebView, url: String): Boolean {
                        view.loadUrl(url)
                        return true
                    }
                })
            }
            // Hands the transport back to the engine. Without this message, the new-window request
            // is never completed.
            resultMsg.sendToTarget()

            // Tells the engine a window was supplied for the request.
            return true
        }


        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Listener first, then the parent class; values follow the engine's 0–100 progress
            // scale.
            progressChanged?.onProgressChanged(newProgress)
            super.onProgressChanged(view, newProgress)
        }

        /**
         * 获取网站标题
         */
        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            if (onHtml5Listener != null) {
                onHtml5Listener?.onReceivedTitle(title)
            }
        }

        /**
         * 获取获取网站图标
         */
        override fun onReceivedIcon(webView: WebView, bitmap: Bitmap) {
            super.onReceivedIcon(webView, bitmap)
        }

        override fun onJsAlert(
            webView: WebView,
            url: String,
            message: String,
            jsResult: JsResult
        ): Boolean {
            return super.onJsAlert(webView, url, message, jsResult)
        }

        // Keeps the engine's file callback in fileChooserCallback. Returning true claims the
        // request, so the engine shows no chooser of its own.
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            fileChooserCallback = filePathCallback
            return true
        }
    }


    /**
     * Built with this view as its owner; every override calls the parent implementation first, so
     * the bridge client's own handling keeps running.
     */
    private val webViewClient: HHBridgeWebViewClient = object : HHBridgeWebViewClient(this) {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (onHtml5Progress != null) {
                onHtml5Progress?.onProgressStart()
            }
        }

        // The finish event and the size capture happen only when onHtml5Progress is set. For
        // example, a 1080×2000 view records 2000 and 1080, while a 2000×1080 view keeps the
        // earlier values.
        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            if (onHtml5Progress != null) {
                if (webView.height > webView.width) {
                    //监听该界面高度发生变化
                    orHeight = webView.height
                    orWidth = webView.width
                }
                onHtml5Progress?.onProgressFinish()
            }
        }

        // Cancelling stops the load instead of continuing past a failed certificate check; the
        // progress listener then gets an error event in place of a finish.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // 证书校验失败时不继续加载
            handler?.cancel()
            if (onHtml5Progress != null) {
                onHtml5Progress?.onProgressError()
            }
        }

        // Checks run in this order: goods-detail URLs first, then tel: links, then everything else
        // goes to the parent client. Returning true means this view doesn't navigate to the URL.
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogUtils.e("打开连接：====$url")

            // A matching URL is always consumed by the return below, so the view never navigates
            // to it.
            if (!TextUtils.isEmpty(url) && isGoodsDetailUrl(url)) {
                // 被拦截的URL
                val spu = try {
                    // 使用 Android 自带的 URI 解析
                    Uri.parse(url).getQueryParameter("spuId").toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                TextUtils.isEmpty(spu)

                return true
            }

            // tel: links are always consumed, whether or not a listener is set; with no listener,
            // tapping one does nothing.
            if (url.startsWith("tel:")) {
                LogUtils.e("打开连接：==电话==$url")

                if (mOnHtml5CallPhoneListener != null) {
                    mOnHtml5CallPhoneListener?.onCallPhone(url)
                }

                return true
            }
            // Anything that is neither goods detail nor tel: is decided by HHBridgeWebViewClient.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    init {
        // Construction order matters: settings come first, then storage and window options on the
        // same settings object, then both clients, then the handlers, and finally the initial
        // AndroidBean message.
        Log.e("HHJsBridgeLog", "初始化")

        val webSettings = getWebSettings()

        // Remote debugging of page content is switched on only in non-release builds.
        if (!BuildConfig.IS_RELEASE_BUILD) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Draws the view on a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Turns off the overscroll glow and bounce at the edges of the page.
        overScrollMode = View.OVER_SCROLL_NEVER

        enableStorage(webSettings)

        newWin(webSettings)

        setWebChromeClient(webChromeClient)

        setWebViewClient(webViewClient)

        // Handlers are registered during construction, so they already exist before any caller
        // loads a URL.
        registerCommonHandlers()

        // The true flag lets the renderer drop below IMPORTANT priority while the view isn't
        // visible; the call is made only on API 26 and above, where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 2：渲染进程优先级为重要
            this.setRendererPriorityPolicy(
                android.webkit.WebView.RENDERER_PRIORITY_IMPORTANT,
                true
            )
        }

        // Serializes a default AndroidBean with Gson and passes it to the base class's send during
        // construction, so its content is whatever AndroidBean's defaults hold.
        val toJson = GsonUtils.toJson(AndroidBean())
        send(toJson)
    }

    /**
     * 内部存储
     */
    private fun enableStorage(webSettings: WebSettings) {

        // DOM storage, database storage and app cache together let pages keep local data between
        // loads.
        webSettings.setDomStorageEnabled(true) // 开启 DOM storage API 功能
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true)
        webSettings.setAllowFileAccess(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true)
        // Keeps app cache files in the app's private cache directory, so clearing the app's cache
        // removes them.
        webSettings.setAppCachePath(context.cacheDir.absolutePath) // 设置  Application Caches 缓存目录
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.setEnableSmoothTransition(true)
    }


    /**
     * Handlers come in three kinds. Pure forwarders reply only through jsBridgeBack.
     * Forward-and-ack handlers always reply "" right after forwarding. Native handlers build their
     * reply here. Every handler first logs its payload under the HHJsBridgeLog tag.
     */
    private fun registerCommonHandlers() {
        //关闭微信支付轮询
        registerHandler("closeWxPayPolling") { data, function ->
            Log.d("HHJsBridgeLog", "closeWxPayPolling: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.closeWxPayPolling(data)
            }

        }

        registerHandler("getEvnConfig") { data, function ->
            Log.d("HHJsBridgeLog", "getEvnConfig: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.getEvnConfigJS(function)
            }

        }

        registerHandler("wxPay") { data, function ->
            Log.d("HHJsBridgeLog", "wxPay: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.wxPay(data, function)
            }

        }

        registerHandler("toEvnConfigPage") { data, function ->
            Log.d("HHJsBridgeLog", "toEvnConfigPage: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.toEvnConfigPageJS()
            }

        }

        //判断函数是否存在
        registerHandler("jsBridgeFunIsExist") { data, function ->
            Log.d("HHJsBridgeLog", "jsBridgeFunIsExist: -->$data")
            // getFunIsExist comes from the base class; its result is turned into text for the
            // reply, so true becomes "true".
            val funIsExist = getFunIsExist(data)
            function.onCallBack(funIsExist.toString())
        }

        //清除key 值
        registerHandler("clearMmKeyValue") { data, function ->
            Log.d("HHJsBridgeLog", "clearMmKeyValue: -->$data")
            // Clears the stored key only when isAppPage accepts the view's current url; no reply
            // is sent either way.
            if (isAppPage(url)) cleanMMKV(data)
        }

        //取值
        registerHandler("getMmKeyValue") { data, function ->
            Log.d("HHJsBridgeLog", "getMmKeyValue: -->$data")
            //mmkv 取出
            val string = if (isAppPage(url)) getString(data) else null
            // When the current url isn't an app page, the reply is null and storage isn't read.
            function.onCallBack(string)
        }

        //存值
        registerHandler("setMmKeyValue") { data, function ->
            Log.d("HHJsBridgeLog", "setMmKeyValue: -->$data")
            try {
                // The payload must be JSON that maps onto H5KV's key and value fields. Bad JSON is
                // caught and nothing is stored. Note that saveToMMKV takes the value first and the
                // key second, and no reply is ever sent.
                val fromJson = GsonUtils.fromJson(data, H5KV::class.java)
                //存储 mmkv
                if (isAppPage(url)) saveToMMKV(fromJson.value, fromJson.key)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        //获取键盘高度
        registerHandler("getKeyBoardHeight") { data, function ->
            Log.d("HHJsBridgeLog", "getKeyBoardHeight: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.getKeyBoardHeightJS(function)
            }

        }

        //震动监听
        registerHandler("vibrateDevice") { data, function ->
            Log.d("HHJsBridgeLog", "vibrateDevice: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.vibrateDeviceJS(data)
            }

        }

        //自动全屏
        registerHandler("autoFullScreen") { data, function ->
            Log.d("HHJsBridgeLog", "autoFullScreen: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.autoFullScreenJS(data)
            }

        }

        //底部切换
        registerHandler("changeTabBar") { data, _ ->
            Log.d("HHJsBridgeLog", "changeTabBar: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.changeTabBarToJS(data)
            }
        }

        //状态栏切换
        registerHandler("changeAreaBar") { data, _ ->
            Log.d("HHJsBridgeLog", "changeAreaBar: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.changeAreaBarToJS(data)
            }


        }


        //直接返回渠道号
        registerHandler("getChannel") { data, function ->
            Log.d("HHJsBridgeLog", "getChannel: -->$data")

            if (jsBridgeBack != null) {
                jsBridgeBack?.getChannelToJs(function)
            }
        }

        //关闭webView
        registerHandler("closeWebView") { data, _ ->
            Log.d("HHJsBridgeLog", "closeWebView: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.closeWebView(data)
            }


        }

        //设置头标题
        registerHandler("setTitle") { data, _ ->
            Log.d("HHJsBridgeLog", "setTitle: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.setTitle(data)
            }

        }


        //重定向 h5
        registerHandler("redirectTo") { data, _ ->
            Log.d("HHJsBridgeLog", "redirectTo: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.redirectTo(data)
            }
        }

        //是否关闭 webView
        registerHandler("isCloseWebView") { data, _ ->
            Log.d("HHJsBridgeLog", "isCloseWebView: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.isCloseWebView(data)
            }

        }


        //跳转微信开发小程序
        registerHandler("toMiniProgram") { data, function ->
            Log.d("HHJsBridgeLog", "toMiniProgram: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.toMiniProgramJs(data)
            }
            // The empty reply is sent even when jsBridgeBack is null, so the page's callback
            // always runs, whether or not the action happened.
            function.onCallBack("")
        }


        //H5地址转发到小程序
        registerHandler("toTXMiniProgram") { data, function ->
            Log.d("HHJsBridgeLog", "toTXMiniProgram: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.toTxMiniProgramJs(data)
            }
            function.onCallBack("")
        }

        //直接分享文件本地到微信
        registerHandler("shareFileToWxSession") { data, function ->
            Log.d("HHJsBridgeLog", "shareFileToWxSession: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.shareFileToWxSessionJs(data)
            }
            function.onCallBack("")
        }

        //分享到朋友圈
        registerHandler("shareWebpageToWxTimeline") { data, function ->
            Log.d("HHJsBridgeLog", "shareWebpageToWxTimeline: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.shareWebpageToWxTimelineJs(data)
            }
            function.onCallBack("")
        }

        //分享文案
        registerHandler("shareTextToWxTimeline") { data, function ->
            Log.d("HHJsBridgeLog", "shareTextToWxTimeline: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.shareTextToWxTimelineJs(data)
            }
            function.onCallBack("")
        }

        //获取本地 pdf
        registerHandler("getLocalPdf") { data, function ->
            Log.d("HHJsBridgeLog", "getLocalPdf: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.getLocalPdfJs(data)
            }

        }

        //获取定位
        registerHandler("getLocation") { data, function ->
            Log.d("HHJsBridgeLog", "getLocation: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.getLocationJs(function)
            }


        }

        //加载 pdf
        registerHandler("openPdf") { data, _ ->
            Log.d("HHJsBridgeLog", "openPdf: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.openPdfJs(data)
            }

        }

        //app发送数据到 js
        registerHandler("pushAllInfoSend") { data, _ ->
            Log.d("HHJsBridgeLog", "pushAllInfoSend: -->$data")
            //传递到js 方法
            EventBus.getDefault().post(H5SendEvent(data))

        }

        //刷新
        registerHandler("reload") { data, _ ->
            Log.d("HHJsBridgeLog", "reload: -->$data")
            // 调用WebView的reload()方法刷新当前页面
            reload()
        }

        //是否显示tab
        registerHandler("isShowTab") { data, _ ->
            Log.d("HHJsBridgeLog", "isShowTab: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.isShowTabToJs(data)
            }

        }
        // 扫码
        registerHandler("toScan") { data, _ ->
            Log.d("HHJsBridgeLog", "toScan: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.toScanJs(data)
            }

        }


        //切换TAB
        registerHandler("switchTab") { data, function ->
            Log.d("HHJsBridgeLog", "switchTab: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.toSwitchTabJs(data)
            }
            function.onCallBack("")
        }


        //去主场景
        registerHandler("toMainView") { data, function ->
            Log.d("HHJsBridgeLog", "toMainView: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.toMainJs(data)
            }
            function.onCallBack("")
        }


        //获取app当前版本
        registerHandler("getVersionName") { data, function ->
            Log.d("HHJsBridgeLog", "getVersionName: -->$data")
            // Answers with the installed app's version name from AppUtils; jsBridgeBack plays no
            // part.
            function.onCallBack(AppUtils.getAppVersionName())
        }


        //是否可以返回
        registerHandler("isCanBack") { data, function ->
            Log.d("HHJsBridgeLog", "isCanBack: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.isCanBackToJs(data)
            }
            // The "" reply is sent right after forwarding, so the page learns nothing from it
            // about whether the view can go back.
            function.onCallBack("")

        }

        //开始、结束录音
        registerHandler("voiceStart") { data, function ->
            Log.d("HHJsBridgeLog", "voiceStart: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.voiceStartToJs(data, function)
            }
        }

        //播放音乐
        registerHandler("playSound") { data, function ->
            Log.d("HHJsBridgeLog", "playSound: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.playSoundToJs(data)
            }

        }

        //照相
        registerHandler("takePhoto") { data, function ->
            Log.d("HHJsBridgeLog", "takePhoto: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.takePhotoToJs(function)
            }
        }

        //多选图片
        registerHandler("chooseMultiplePhotos") { data, function ->
            Log.d("HHJsBridgeLog", "chooseMultiplePhotos: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.selectMultiplePicToJs(data, function)
            }
        }


        //单选图片
        registerHandler("chooseOnePhoto") { data, function ->
            Log.d("HHJsBridgeLog", "chooseOnePhoto: -->$data")

            if (jsBridgeBack != null) {
                jsBridgeBack?.selectOnePicToJs(data, function)
            }
        }


        //获取安全区域
        registerHandler("getSafeAreaHeight") { data, function ->
            Log.d("HHJsBridgeLog", "getSafeAreaHeight: -->$data")
            // The status bar height is read from whatever activity is currently on top, not
            // necessarily the one hosting this view.
            val activity = Utils.getTopActivity()
            val statusBarHeightPx = ImmersionBar.getStatusBarHeight(activity)
            // Turns pixels into density-independent units. For example, 72 px at density 3.0 gives
            // 24.0, which is sent as "24.0".
            val safeAreaHeight =
                statusBarHeightPx / context.resources.displayMetrics.density
            function.onCallBack(safeAreaHeight.toString())
        }

        //获取录音权限
        registerHandler("requestRecordPermission") { data, function ->
            Log.d("HHJsBridgeLog", "requestRecordPermission: -->$data")
            val topActivity = ActivityUtils.getTopActivity()
            // Sends back the literal text "onGranted" or "onDenied", depending on how the record
            // permission request ends.
            SelectPhotoUtils.openRecord(
                topActivity,
                onGranted = {
                    //成功的回调
                    function.onCallBack("onGranted")
                },
                onDenied = {
                    //失败的回调
                    function.onCallBack("onDenied")
                }
            )
        }

        //获取权限
        registerHandler("getPermission") { data, function ->
            Log.d("HHJsBridgeLog", "getPermission: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.getPermissionToJs(data)
            }

        }

        //去登录
        registerHandler("rnGoLogin") { data, function ->
            Log.d("HHJsBridgeLog", "rnGoLogin: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.toLoginToJs(data)
            }
        }


        //初始化用户信息
        registerHandler("initUserInfo") { data, function ->
            Log.d("HHJsBridgeLog", "initUserInfo: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.initUserInfoToJs(data, function)
            }
        }

        //设置用户信息
        registerHandler("setUserInfo") { data, function ->
            Log.d("HHJsBridgeLog", "setUserInfo: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.setUserInfoToJs(data, function)
            }
        }


        //第三方页面跳转
        registerHandler("goThirdpage") { data, function ->
            Log.d("HHJsBridgeLog", "goThirdpage: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.goThirdPageToJs(data)
            }
        }

        //去下载
        registerHandler("downloadApp") { data, _ ->
            Log.d("HHJsBridgeLog", "downloadApp: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.downloadAppToJs(data)
            }

        }

        //保存图片
        registerHandler("savePic") { data, _ ->
            Log.d("HHJsBridgeLog", "savePic: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.savePicToJs(data)
            }

        }

        //保存pdf
        registerHandler("savePdf") { data, _ ->
            Log.d("HHJsBridgeLog", "savePdf: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.savePdfToJs(data)
            }

        }

        //和客服对话
        registerHandler("getUserByChat") { data, function ->
            Log.d("HHJsBridgeLog", "getUserByChat: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.getUserByChatToJs(data, function)
            }
        }

        //统一状态栏颜色
        registerHandler("statusBarColor") { data, function ->
            Log.d("HHJsBridgeLog", "statusBarColor: -->$data")
            try {

                // The payload must be a color string that Color.parseColor accepts, such as
                // "#FF0000". If it fails to parse, the exception is caught, the bar stays as it
                // is, and no reply is sent.
                ImmersionBar.with(ActivityUtils.getTopActivity())
                    .statusBarColorInt(Color.parseColor(data))
                    .init()

            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("HHJsBridgeLog", "statusBarColor: 异常${Unit}")
            }
        }

        //去登陆 h5 登陆
        registerHandler("reloadLogin") { data, function ->
            Log.d("HHJsBridgeLog", "reloadLogin: -->$data")
            // Does the same as rnGoLogin: both names forward to toLoginToJs.
            if (jsBridgeBack != null) {
                jsBridgeBack?.toLoginToJs(data)
            }
        }

        //退出登录
        registerHandler("rnLogout") { data, _ ->
            Log.d("HHJsBridgeLog", "rnLogout: -->$data")
            if (jsBridgeBack != null) {
                jsBridgeBack?.logoutToJs(data)
            }
        }
    }


    /**
     * Created on first use. destroy calls onDestroy on it, so it is created at that point if
     * nothing was ever recorded.
     */
    private val audioRecorder: AudioRecorder by lazy { AudioRecorder() }

    //多图片选择
    fun chooseMultiplePhotos(
        count: Int = 9,
        callback: (ArrayList<LocalMedia>?) -> Unit,
        onDenied: (Boolean) -> Unit = {}
    ) {
        // count caps how many items can be chosen; 9 is the default. The result list is passed on
        // as received, possibly null, and cancelling calls neither callback.
        SelectPhotoUtils.selectPic(
            ActivityUtils.getTopActivity(),
            null,
            count,
            onDenied = onDenied,
            listener = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    //多选图片成功的回调
                    callback(result)
                }

                override fun onCancel() {}
            }
        )
    }

    //单图片选择
    fun chooseOnePhoto(callback: (LocalMedia?) -> Unit, onDenied: (Boolean) -> Unit = {}) {
        // The positional arguments are passed as-is to SelectPhotoUtils.selectPic, whose meaning
        // is defined there; count is fixed at 1.
        SelectPhotoUtils.selectPic(
            ActivityUtils.getTopActivity(),
            null,
            1,
            0,
            false,
            false,
            onDenied = onDenied,
            listener = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Returns the first chosen item, or null when the list is null or empty.
                    callback(result?.getOrNull(0))
                }

                // Cancelling calls neither callback, so the caller gets no answer at all.
                override fun onCancel() {}
            }
        )
    }

    /**
     * destroy
     */
    override fun destroy() {
        // Loading is stopped and JavaScript is turned off before anything is cleared, so no script
        // runs while teardown is in progress. super.destroy comes last, after the listeners,
        // recorder and player are released.
        stopLoading()
        settings.javaScriptEnabled = false
        clearHistory()
        clearView()
        removeAllViews()
        mOnHtml5CallPhoneListener = null
        this.onHtml5Listener = null
        this.onHtml5Progress = null

        //释放录音的资源
        audioRecorder.onDestroy()

        mediaPlayer?.release()
        super.destroy()
    }


    /**
     * 描述：保持webView 存活状态
     */
    fun keepWebViewAlive() {
        // Turns focus and automatic window opening back on, makes sure the view draws, then
        // resumes it through onResume.
        settings.setNeedInitialFocus(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)

        setWillNotDraw(false)
        onResume()  //恢复WebView
    }

    fun resumeWebView() {
        // Resumes the engine only; unlike keepWebViewAlive, no settings are changed.
        onResume()
    }


    /**
     * 播放声音
     * @param soundUrl String
     */
    fun playSound(soundUrl: String, onCompletion: () -> Unit = {}) {
        // 先释放上一个播放器
        mediaPlayer?.release()
        // A new player is created for every call, so there is never more than one live player in
        // mediaPlayer.
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(soundUrl)
            // prepare is synchronous: it blocks the calling thread until the source is ready,
            // which for a network URL means waiting on the network.
            mediaPlayer?.prepare()
            // The completion listener is attached before start, so onCompletion runs once playback
            // reaches the end.
            mediaPlayer?.setOnCompletionListener {
                //播放完成
                onCompletion.invoke()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // 未准备好的播放器不能播放
            return
        }

        // A freshly prepared player isn't playing yet, so start always runs on this path.
        if (mediaPlayer?.isPlaying != true) {
            mediaPlayer?.start()
        }
    }

    /**
     * 点击录音
     */
    fun startRecording(
        hasPermission: Boolean,
        base64: (UByteArray) -> Unit,
        outFileBack: (File?) -> Unit,
        onStart: (Boolean) -> Unit
    ) {
        // Recording starts only when openRecord reports the permission as granted and the caller's
        // hasPermission is also true. Any other result reports onStart(false), and audioRecorder
        // is not touched.
        val topActivity = ActivityUtils.getTopActivity()
        SelectPhotoUtils.openRecord(
            topActivity,
            onGranted = {
                //开始录音
                if (hasPermission) {
                    onStart(true)
                    // base64 and outFileBack go straight to AudioRecorder, which decides when each
                    // one is called.
                    audioRecorder.startRecording(base64, outFileBack)
                } else {
                    onStart(false)
                }
            },
            onDenied = {
                //失败的回调
                onStart(false)
            }
        )
    }

    fun stopRecording() {
        Log.e("www", "stop")
        // Stops the shared audioRecorder, so it ends the recording started by startRecording.
        audioRecorder.stopRecording()
    }

    fun stopSound() {
        // Pauses only when something is playing, then releases the player and sets the field to
        // null; a second call finds no player and does nothing.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 照相
     */

    fun takePhoto(callback: (LocalMedia?) -> Unit, onDenied: (Boolean) -> Unit = {}) {
        // Opens the camera from whatever activity is on top. The first result, or null, goes to
        // callback; a denial goes to onDenied; cancelling calls neither.
        val topActivity = ActivityUtils.getTopActivity()
        SelectPhotoUtils.openCamera(
            topActivity,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    callback(result?.getOrNull(0))
                }

                override fun onCancel() {}
            },
            { onDenied(it) }
        )
    }


}
