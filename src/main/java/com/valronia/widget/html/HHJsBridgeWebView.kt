/*
 * Extends the JsBridge web view with fixed settings, a chrome client, a navigation client and a
 * table of named handlers that page scripts call to reach native features. The init block applies
 * the settings, installs both clients, registers every handler and then sends a serialized
 * AndroidBean to the page, so all handlers exist before that first message goes out. Most handlers
 * log the call and pass the payload string, and sometimes the reply function, to the JsBridgeBack
 * set by the host; while none is set, those calls do nothing. Page events reach the host through
 * the listener interfaces. playSound, the recording methods and destroy share one MediaPlayer and
 * one lazily created AudioRecorder.
 */
package com.valronia.widget.html

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.velrovan.mvvmfast.BuildConfig
import com.velrovan.mvvmfast.utils.cleanMMKV
import com.velrovan.mvvmfast.utils.getString
import com.velrovan.mvvmfast.utils.saveToMMKV
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.gyf.immersionbar.ImmersionBar
import com.valronia.widget.html.bean.AndroidBean
import com.valronia.widget.html.bean.H5KV
import com.valronia.widget.html.event.H5SendEvent
import com.valronia.widget.html.h5.isAppPage
import com.valronia.widget.picture.SelectPhotoUtils
import com.valronia.widget.recorder.AudioRecorder
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus

class HHJsBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BridgeWebView(context, attrs, defStyleAttr) {

    private var progressbar: ProgressBar? = null
    /**
     * Host listeners are only ever called through ?., so an unset listener just skips its
     * callback; destroy nulls the phone, title and progress listeners.
     */
    private var onHtml5Listener: OnHtml5Listener? = null
    private var onHtml5Progress: OnHtml5Progress? = null
    private var jsBridgeBack: JsBridgeBack? = null
    /**
     * Holds the callback from the latest onShowFileChooser request, replacing any earlier one.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    private var mOnHtml5CallPhoneListener: OnHtml5CallPhoneListener? = null
    private var progressChanged: OnProgressChanged? = null
    /**
     * by lazy defers building the recorder until startRecording, stopRecording or destroy first
     * touches it.
     */
    private val audioRecorder: AudioRecorder by lazy { AudioRecorder() }

    /**
     * At most one player exists at a time: playSound releases the previous one before creating
     * another, and stopSound or destroy release it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Chrome client installed in init; it forwards progress and titles to the listeners and turns
     * new-window requests into loads in this same view.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // The message object carries the transport that WebView expects to be filled with the
            // view that will host the new window.
            val transport = resultMsg.obj as WebView.WebViewTransport
            // 新窗口不能由当前WebView承载，由一个临时WebView接收后在当前页打开
            transport.webView = WebView(view.context).apply {
                // The popup view is never attached; its first navigation is caught here, loaded in
                // the original view instead, and refused in the popup by returning true.
                setWebViewClient(object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(popup: WebView, url: String): Boolean {
                        view.loadUrl(url)
                        return true
                    }
                })
            }
            // sendToTarget hands the filled transport back to WebView; returning true says a
            // window was supplied, which is only valid because the message was sent.
            resultMsg.sendToTarget()
            return true
        }

        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
        }

        override fun onJsAlert(
            webView: WebView,
            url: String,
            message: String,
            jsResult: JsResult
        ): Boolean {
            return super.onJsAlert(webView, url, message, jsResult)
        }

        // Each progress value (0 to 100) goes to progressChanged before the default handling runs.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressChanged?.onProgressChanged(newProgress)
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
        }

        // The default handling runs first, then the title goes to onHtml5Listener.
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (null != onHtml5Listener) {
                onHtml5Listener?.onReceivedTitle(title)
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Returning true claims the request, so the page's file input waits until the stored
            // callback receives a result.
            fileChooserCallback = filePathCallback
            return true
        }
    }

    /**
     * Builds on the library's bridge client bound to this view, so its own page and URL handling
     * keeps working; the overrides add listener calls on top.
     */
    private val webViewClient = object : BridgeWebViewClient(this) {
        // super runs first so the bridge's own page-finished work is done before the host is told.
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (null != onHtml5Progress) {
                onHtml5Progress?.onProgressFinish()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (null != onHtml5Progress) {
                onHtml5Progress?.onProgressStart()
            }
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Any certificate error cancels the load instead of proceeding, then onProgressError
            // lets the host show a failure state.
            handler.cancel()
            if (null != onHtml5Progress) {
                onHtml5Progress?.onProgressError()
            }
        }

        // Goods-detail URLs and tel: links both return true, so this view never loads them; every
        // other URL goes to super, which also handles the bridge's own message URLs.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogUtils.e("打开连接：====${url}")
            // A goods-detail URL is consumed whether or not a spuId is found in it.
            if (!TextUtils.isEmpty(url) && isGoodsDetailUrl(url)) {
                //跳转拦截
                val spuId: String = try {
                    // Parsing failures, such as an opaque URI that has no query part, fall back to
                    // an empty spuId.
                    Uri.parse(url).getQueryParameter("spuId").toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(spuId)) {
                }
                return true
            } else if (url.startsWith("tel:")) {
                LogUtils.e("打开连接：==22222==${url}")
                if (null != mOnHtml5CallPhoneListener) {
                    mOnHtml5CallPhoneListener?.onCallPhone(url)
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

    }

    init {
        Log.e("HHJsBridgeLog", "初始化")
        val webSettings: WebSettings = getWebSettings()
        // Remote debugging of page content is turned on only when BuildConfig.IS_RELEASE_BUILD is
        // false; setWebContentsDebuggingEnabled is static, so it applies to every WebView in the
        // process.
        if (!BuildConfig.IS_RELEASE_BUILD) {
            setWebContentsDebuggingEnabled(true)
        }
        enableStorage(webSettings)
        newWin(webSettings)
        setWebChromeClient(webChromeClient)
        setWebViewClient(webViewClient)

        //初始化数据
        registerCommonHandlers()
        // Runs last, after all handlers are registered, and passes the serialized AndroidBean to
        // the page through the bridge.
        send(GsonUtils.toJson(AndroidBean()))
    }

    /**
     * Applies fixed settings to this view's settings object and returns that same object, which
     * enableStorage and newWin then change further.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun getWebSettings(): WebSettings {
        val webSetting: WebSettings = settings
        webSetting.setSupportZoom(true)
        webSetting.loadWithOverviewMode = true
        webSetting.useWideViewPort = true
        webSetting.defaultTextEncodingName = "utf-8"
        webSetting.loadsImagesAutomatically = true
        // Adds a suffix to the default user agent, e.g. "...Mobile Safari/537.36; hh-android",
        // which pages can match to detect this app.
        webSetting.userAgentString += "; hh-android"
        webSetting.javaScriptEnabled = true
        // Multiple-window support together with javaScriptCanOpenWindowsAutomatically in newWin is
        // what routes window.open calls to onCreateWindow above.
        webSetting.setSupportMultipleWindows(true)
        // Pages may start media playback without a tap.
        webSetting.mediaPlaybackRequiresUserGesture = false
        return webSetting
    }

    /**
     * True when the fragment occurs anywhere in the URL, query included; a null URL yields -1 and
     * so false.
     */
    private fun isGoodsDetailUrl(url: String?): Boolean {
        return (url?.indexOf("/pages/store/goodsdetail.html") ?: -1) > -1
    }

    private fun newWin(webSetting: WebSettings) {
        webSetting.javaScriptCanOpenWindowsAutomatically = true
    }


    /**
     * 注册handler
     * js调用Android
     */
    private fun registerCommonHandlers() {
        // Each name is the handler a page calls; data is its raw string payload and function sends
        // the reply to that page call. Handlers that forward to jsBridgeBack do nothing while it
        // is null, and only some of them reply.
        registerHandler("wxPay") { data, function ->
            Log.e("HHJsBridgeLog", "wxPay: -->$data")
            jsBridgeBack?.wxPay(data, function)
        }
        // The apply block after this call receives registerHandler's result, but the calls inside
        // it still resolve to this view, so they register in order just like the ones before.
        registerHandler("getEvnConfig") { data, function ->
            Log.e("HHJsBridgeLog", "getEvnConfig: -->$data")
            jsBridgeBack?.getEvnConfigJS(function)
        }.apply {
            registerHandler("toEvnConfigPage") { data, _ ->
                Log.e("HHJsBridgeLog", "toEvnConfigPage: -->$data")
                jsBridgeBack?.toEvnConfigPageJS()
            }
            registerHandler("clearMmKeyValue") { data, function ->
                Log.d("HHJsBridgeLog", "clearMmKeyValue: -->$data")
                // The key-value handlers act only when isAppPage accepts the currently loaded url;
                // for any other page, clear and set silently do nothing.
                if (isAppPage(url)) cleanMMKV(data)
            }
            registerHandler("getMmKeyValue") { data, function ->
                Log.d("HHJsBridgeLog", "getMmKeyValue: -->$data")
                // A reply is always sent, carrying null for a page that isAppPage rejects, so the
                // page's callback still fires.
                function.onCallBack(if (isAppPage(url)) getString(data) else null)
            }
            registerHandler("setMmKeyValue") { data, function ->
                Log.e("HHJsBridgeLog", "setMmKeyValue: -->$data")
                try {
                    // The payload must be JSON for H5KV with its key and value fields; malformed
                    // JSON is caught and logged, nothing is stored, and the page gets no reply.
                    val bean = GsonUtils.fromJson(data, H5KV::class.java)
                    if (isAppPage(url)) bean.value.saveToMMKV(bean.key)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            registerHandler("getKeyBoardHeight") { data, function ->
                Log.e("HHJsBridgeLog", "getKeyBoardHeight: -->$data")
                // Handlers that pass function on, like this one, reply only if the host
                // implementation calls it.
                jsBridgeBack?.getKeyBoardHeightJS(function)
            }

            registerHandler("vibrateDevice") { data, _ ->
                Log.e("HHJsBridgeLog", "vibrateDevice: -->$data")
                jsBridgeBack?.vibrateDeviceJS(data)
            }

            registerHandler("autoFullScreen") { data, _ ->
                Log.e("HHJsBridgeLog", "autoFullScreen: -->$data")
                jsBridgeBack?.autoFullScreenJS(data)
            }

            registerHandler("openPdf") { data, _ ->
                Log.e("HHJsBridgeLog", "openPdf: -->$data")
                jsBridgeBack?.openPdfJs(data)
            }
            //获取定位
            registerHandler("getLocation") { data, function ->
                Log.e("HHJsBridgeLog", "getLocation: -->$data")
                jsBridgeBack?.getLocationJs(function)
            }
            //获取本地pdf
            registerHandler("getLocalPdf") { data, _ ->
                Log.e("HHJsBridgeLog", "getLocalPdf: -->$data")
                jsBridgeBack?.getLocalPdfJs(data)
            }

            //分享文本到微信朋友圈
            registerHandler("shareTextToWxTimeline") { data, function ->
                Log.e("HHJsBridgeLog", "shareTextToWxTimeline: -->$data")
                jsBridgeBack?.shareTextToWxTimelineJs(data)
                // The sharing, mini-program, main-view, tab-switch and back handlers reply with an
                // empty string right after forwarding, so the page learns only that the call was
                // passed on, not its outcome.
                function.onCallBack("")
            }
            //分享网页到微信朋友圈
            registerHandler("shareWebpageToWxTimeline") { data, function ->
                Log.e("HHJsBridgeLog", "shareWebpageToWxTimeline: -->$data")
                jsBridgeBack?.shareWebpageToWxTimelineJs(data)
                function.onCallBack("")
            }
            //分享文件到微信会话
            registerHandler("shareFileToWxSession") { data, function ->
                Log.e("HHJsBridgeLog", "shareFileToWxSession: -->$data")
                jsBridgeBack?.shareFileToWxSessionJs(data)
                function.onCallBack("")
            }

            //跳转到小程序
            registerHandler("toTXMiniProgram") { data, function ->
                Log.e("HHJsBridgeLog", "toTXMiniProgram: -->$data")
                jsBridgeBack?.toTxMiniProgramJs(data)
                function.onCallBack("")
            }
            registerHandler("toMiniProgram") { data, function ->
                Log.e("HHJsBridgeLog", "toMiniProgram: -->$data")
                jsBridgeBack?.toMiniProgramJs(data)
                function.onCallBack("")
            }
            registerHandler("getChannel") { data, function ->
                Log.e("HHJsBridgeLog", "getChannel: -->$data")
                jsBridgeBack?.getChannelToJs(function)
            }
            registerHandler("isCloseWebView") { data, function ->
                Log.e("HHJsBridgeLog", "isCloseWebView: -->$data")
                jsBridgeBack?.isCloseWebView(data)
            }
            registerHandler("redirectTo") { data, function ->
                Log.e("HHJsBridgeLog", "redirectTo: -->$data")
                jsBridgeBack?.redirectTo(data)
            }
            registerHandler("setTitle") { data, function ->
                Log.e("HHJsBridgeLog", "setTitle: -->$data")
                jsBridgeBack?.setTitle(data)
            }
            registerHandler("closeWebView") { data, function ->
                Log.e("HHJsBridgeLog", "closeWebView: -->$data")
                jsBridgeBack?.closeWebView(data)
            }
            //发送消息给原生
            registerHandler("pushAllInfoSend") { data, function ->
                Log.d("HHJsBridgeLog", "pushAllInfoSend: -->$data")
                // Posts the raw payload on the default EventBus as H5SendEvent, so any subscriber
                // receives it whether or not jsBridgeBack is set.
                EventBus.getDefault().post(H5SendEvent(data))
            }
            registerHandler("reload") { data, function ->
                Log.d("HHJsBridgeLog", "reload: -->$data")
                // Reloads this view directly; the page gets no reply.
                reload()
            }
            registerHandler("changeAreaBar") { data, function ->
                Log.e("HHJsBridgeLog", "changeAreaBar: -->$data")
                jsBridgeBack?.changeAreaBarToJS(data)
            }
            registerHandler("toMainView") { data, function ->
                Log.e("HHJsBridgeLog", "toMainView: -->$data")
                jsBridgeBack?.toMainJs(data)
                function.onCallBack("")
            }
            registerHandler("switchTab") { data, function ->
                Log.e("HHJsBridgeLog", "switchTab: -->$data")
                jsBridgeBack?.toSwitchTabJs(data)
                function.onCallBack("")
            }

            registerHandler("toScan") { data, function ->
                Log.e("HHJsBridgeLog", "toScan: -->$data")
                jsBridgeBack?.toScanJs(data)
            }
            registerHandler("isShowTab") { data, function ->
                Log.e("HHJsBridgeLog", "isShowTab: -->$data")
                jsBridgeBack?.isShowTabToJs(data)
            }
            registerHandler("changeTabBar") { data, _ ->
                Log.e("HHJsBridgeLog", "changeTabBar: -->$data")
                jsBridgeBack?.changeTabBarToJS(data)
            }

            registerHandler("getVersionName") { data, function ->
                Log.d("HHJsBridgeLog", "getVersionName: -->$data")
                // Answers from the app's package info without involving jsBridgeBack.
                function.onCallBack(AppUtils.getAppVersionName())
            }

            registerHandler("isCanBack") { data, function ->
                Log.e("HHJsBridgeLog", "isCanBack: -->$data")
                jsBridgeBack?.isCanBackToJs(data)
                function.onCallBack("")
            }
            registerHandler("voiceStart") { data, function ->
                Log.e("HHJsBridgeLog", "voiceStart: -->$data")
                jsBridgeBack?.voiceStartToJs(data, function)
            }

            registerHandler("playSound") { data, function ->
                Log.e("HHJsBridgeLog", "playSound: -->$data")
                jsBridgeBack?.playSoundToJs(data)
            }

            registerHandler("takePhoto") { data, function ->
                Log.e("HHJsBridgeLog", "takePhoto: -->$data")
                jsBridgeBack?.takePhotoToJs(function)
            }
            registerHandler("chooseMultiplePhotos") { data, function ->
                Log.e("HHJsBridgeLog", "chooseMultiplePhotos: -->$data")
                jsBridgeBack?.selectMultiplePicToJs(data, function)
            }
            registerHandler("chooseOnePhoto") { data, function ->
                Log.e("HHJsBridgeLog", "chooseOnePhoto: -->$data")
                jsBridgeBack?.selectOnePicToJs(data, function)
            }
            registerHandler("getSafeAreaHeight") { data, function ->
                Log.d("HHJsBridgeLog", "getSafeAreaHeight: -->$data")
                val topActivity = ActivityUtils.getTopActivity()
                // Converts the status-bar height from pixels to dp by dividing by display density,
                // e.g. 72 px at density 3.0 gives 24.0, sent as the string "24.0".
                function.onCallBack(
                    (ImmersionBar.getStatusBarHeight(topActivity) / context.resources.displayMetrics.density).toString()
                )
            }

            registerHandler("requestRecordPermission") { data, function ->
                Log.e("HHJsBridgeLog", "requestRecordPermission: -->$data")
                // 请求录音权限
                val topActivity = ActivityUtils.getTopActivity()
                // Replies "true" or "false" from the permission result and records nothing;
                // startRecording asks for the permission again on its own.
                SelectPhotoUtils.openRecord(
                    topActivity,
                    onGranted = { function.onCallBack("true") },
                    onDenied = { function.onCallBack("false") }
                )
            }
            registerHandler("getPermission") { data, _ ->
                Log.e("HHJsBridgeLog", "getPermission: -->$data")
                jsBridgeBack?.getPermissionToJs(data)
            }
            registerHandler("rnGoLogin") { data, _ ->
                Log.e("HHJsBridgeLog", "rnGoLogin: -->$data")
                jsBridgeBack?.toLoginToJs(data)
            }
            registerHandler("initUserInfo") { data, function ->
                Log.e("HHJsBridgeLog", "initUserInfo: -->$data")
                jsBridgeBack?.initUserInfoToJs(data, function)
            }
            registerHandler("setUserInfo") { data, function ->
                Log.e("HHJsBridgeLog", "setUserInfo: -->$data")
                jsBridgeBack?.setUserInfoToJs(data, function)
            }

            registerHandler("goThirdpage") { data, _ ->
                Log.e("HHJsBridgeLog", "goThirdpage: -->$data")
                jsBridgeBack?.goThirdPageToJs(data)
            }
            registerHandler("downloadApp") { data, _ ->
                jsBridgeBack?.downloadAppToJs(data)
            }
            registerHandler("savePic") { data, _ ->
                Log.e("HHJsBridgeLog", "savePic: -->$data")
                jsBridgeBack?.savePicToJs(data)
            }
            registerHandler("savePdf") { data, _ ->
                Log.e("HHJsBridgeLog", "savePdf: -->$data")
                jsBridgeBack?.savePdfToJs(data)
            }

            registerHandler("getUserByChat") { data, function ->
                Log.e("HHJsBridgeLog", "getUserByChat: -->$data")
                jsBridgeBack?.getUserByChatToJs(data, function)
            }

            registerHandler("statusBarColor") { data, function ->
                Log.e("HHJsBridgeLog", "statusBarColor: -->$data")
                try {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; other input
                    // throws IllegalArgumentException, which is caught, so the status bar stays as
                    // it was.
                    ImmersionBar.with(ActivityUtils.getTopActivity())
                        .statusBarColorInt(Color.parseColor(data)).init()
                } catch (e: Exception) {
                    Log.d("HHJsBridgeLog", "statusBarColor: 异常${e.printStackTrace()}")
                }
            }
            registerHandler("reloadLogin") { data, _ ->
                Log.e("HHJsBridgeLog", "reloadLogin: -->$data")
                // Both this and rnGoLogin hand their payload to toLoginToJs.
                jsBridgeBack?.toLoginToJs(data)
            }

            registerHandler("rnLogout") { data, _ ->
                Log.e("HHJsBridgeLog", "rnLogout: -->$data")
                jsBridgeBack?.logoutToJs(data)
            }
        }
    }

    /**
     * 选择多张图片
     * @param count Int
     * @param callback 选中的图片
     * @param onDenied 权限被拒
     */
    fun chooseMultiplePhotos(
        count: Int = 9,
        callback: (ArrayList<LocalMedia>?) -> Unit,
        onDenied: (Boolean) -> Unit = {},
    ) {
        // The positional arguments go straight to SelectPhotoUtils.selectPic; only count differs
        // from chooseOnePhoto, which passes 1. Cancelling calls neither callback nor onDenied.
        SelectPhotoUtils.selectPic(
            ActivityUtils.getTopActivity(),
            null, count, 0, false, false, 0, 0, false, null, 0,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    callback(result)
                }

                override fun onCancel() {
                }
            },
            onDenied
        )
    }

    /**
     * 选择一张图片
     * @param callback 选中的第一张图片
     * @param onDenied 权限被拒
     */
    fun chooseOnePhoto(
        callback: (LocalMedia?) -> Unit,
        onDenied: (Boolean) -> Unit = {},
    ) {
        SelectPhotoUtils.selectPic(
            ActivityUtils.getTopActivity(),
            null, 1, 0, false, false, 0, 0, false, null, 0,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // getOrNull(0) yields null for a null or empty result instead of throwing, so
                    // callback gets the first picked item or null.
                    callback(result?.getOrNull(0))
                }

                override fun onCancel() {
                }
            },
            onDenied
        )
    }

    private fun enableStorage(webSetting: WebSettings) {
        // DOM storage and the database API let pages keep stored data across loads.
        webSetting.domStorageEnabled = true
        webSetting.databaseEnabled = true
    }

    /**
     * 文件拍照
     * @param callback 拍得的图片
     * @param onDenied 权限被拒
     */
    fun takePhoto(
        callback: (LocalMedia?) -> Unit,
        onDenied: (Boolean) -> Unit = {}
    ) {
        // Handles results the same way as chooseOnePhoto, but through the camera; cancelling is
        // ignored.
        SelectPhotoUtils.openCamera(
            ActivityUtils.getTopActivity(),
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    callback(result?.getOrNull(0))
                }

                override fun onCancel() {
                }
            },
            { onDenied.invoke(it) }
        )
    }

    /**
     * Js 交互
     */
    interface JsBridgeBack {
        /**
         * Implemented by the host; each method receives the raw payload of the matching handler in
         * registerCommonHandlers. Where a CallBackFunction is passed, the page gets a reply only
         * if the implementation calls it.
         */
        fun voiceStartToJs(data: String, function: CallBackFunction)

        fun getChannelToJs(callback: CallBackFunction)

        fun toEvnConfigPageJS()
        fun getEvnConfigJS(function: CallBackFunction)

        fun toMiniProgramJs(data: String)

        fun toTxMiniProgramJs(data: String)

        fun shareFileToWxSessionJs(data: String)

        fun shareWebpageToWxTimelineJs(data: String)

        fun shareTextToWxTimelineJs(data: String)


        fun getLocalPdfJs(data: String)
        fun openPdfJs(data: String)

        fun wxPay(data: String, function: CallBackFunction)
        fun getKeyBoardHeightJS(function: CallBackFunction)
        fun autoFullScreenJS(data: String)
        fun vibrateDeviceJS(data: String)
        fun getLocationJs(callback: CallBackFunction)
        fun selectOnePicToJs(data: String, callback: CallBackFunction)

        fun selectMultiplePicToJs(data: String, callback: CallBackFunction)

        fun takePhotoToJs(callback: CallBackFunction)

        fun changeAreaBarToJS(data: String)


        fun toMainJs(data: String)

        fun toSwitchTabJs(data: String)
        fun toScanJs(data: String)
        fun isShowTabToJs(data: String)
        fun changeTabBarToJS(data: String)
        fun isCanBackToJs(data: String)
        fun playSoundToJs(data: String)

        fun getPermissionToJs(data: String)
        fun toLoginToJs(data: String)
        fun logoutToJs(data: String)
        fun initUserInfoToJs(data: String, callback: CallBackFunction)
        fun setUserInfoToJs(data: String, callback: CallBackFunction)
        fun goThirdPageToJs(data: String)
        fun savePicToJs(data: String)
        fun savePdfToJs(data: String)
        fun getUserByChatToJs(data: String, function: CallBackFunction)


        fun closeWebView(data: String)

        //页面跳转
        fun redirectTo(data: String)

        //设置头部标题
        fun setTitle(data: String)

        //是否关闭webView
        fun isCloseWebView(data: String)

        //下载app
        fun downloadAppToJs(data: String)

    }

    /**
     * 设置Js交互回调
     * @param jsBridgeBack JsBridgeBack
     */
    fun setJsBridgeBack(jsBridgeBack: JsBridgeBack?) {
        // Every handler reads this field when it runs, so replacing or clearing it affects the
        // next page call.
        this.jsBridgeBack = jsBridgeBack
    }

    /**
     * 设置标题监听
     * @param onHtml5Listener OnHtml5Listener
     */
    fun setOnHtml5Listener(onHtml5Listener: OnHtml5Listener?) {
        this.onHtml5Listener = onHtml5Listener
    }

    /**
     * 设置页面加载状态监听
     * @param onHtml5Progress OnHtml5Progress
     */
    fun setOnHtml5Progress(onHtml5Progress: OnHtml5Progress?) {
        this.onHtml5Progress = onHtml5Progress
    }

    /**
     * 设置拨打电话监听
     * @param listener OnHtml5CallPhoneListener
     */
    fun setCallBack(listener: OnHtml5CallPhoneListener) {
        // Unlike the other setters, this one takes a non-null listener; destroy still clears it.
        this.mOnHtml5CallPhoneListener = listener
    }

    interface OnHtml5CallPhoneListener {
        fun onCallPhone(url: String)
    }

    interface OnHtml5Listener {
        fun onReceivedTitle(title: String?)
    }

    interface OnHtml5Progress {
        fun onProgressStart()
        fun onProgressFinish()
        fun onProgressError()
    }

    interface OnProgressChanged {
        fun onProgressChanged(progress: Int)
    }

    /**
     * Tears down in order: stop loading, turn off scripts, drop history and child views, clear
     * listeners, free the audio objects, and call super.destroy last.
     */
    override fun destroy() {
        stopLoading()
        // 关闭webView的JavaScript支持
        settings.javaScriptEnabled = false
        clearHistory()
        clearView()
        removeAllViews()
        mOnHtml5CallPhoneListener = null
        onHtml5Listener = null
        onHtml5Progress = null
        // Because of by lazy, this creates the recorder first if recording was never used.
        audioRecorder.onDestroy()
        mediaPlayer?.release()
        super.destroy()
    }

    /**
     * 播放声音文件
     * @param soundUrl String
     * @param onCompletion Function0<Unit>
     */
    fun playSound(
        soundUrl: String,
        onCompletion: () -> Unit = {}
    ) {
        // 先释放上一个播放器
        mediaPlayer?.release()
        // Each call makes a fresh player; prepare() is synchronous, so a remote URL blocks the
        // calling thread until enough data is ready.
        mediaPlayer = MediaPlayer()
        // Only IOException is caught here; other exceptions from setDataSource or prepare reach
        // the caller.
        try {
            // 设置音频文件的URL
            mediaPlayer?.setDataSource(soundUrl)

            // 准备播放
            mediaPlayer?.prepare()

            // 设置播放结束监听器
            mediaPlayer?.setOnCompletionListener {
                // 播放结束时回调
                onCompletion.invoke()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // 未准备好的播放器不能播放
            return
        }
        // Starts only when the player is not already playing; a freshly prepared player is idle,
        // so start runs whenever setup succeeded.
        mediaPlayer?.takeIf { !it.isPlaying }?.start()
    }

    /**
     * 开始录制
     * @param hasPermission Boolean
     * @param base64 录音数据块
     * @param outFileBack 录音文件
     * @param onStart 是否开始录音
     */
    fun startRecording(
        hasPermission: Boolean,
        base64: (UByteArray) -> Unit,
        outFileBack: (File?) -> Unit,
        onStart: (Boolean) -> Unit,
    ) {
        // 开始录制
        SelectPhotoUtils.openRecord(
            ActivityUtils.getTopActivity(),
            //权限ok
            onGranted = {
                if (hasPermission) {
                    // Recording starts only when the runtime permission is granted and the
                    // caller's hasPermission flag is also true; onStart reports which case
                    // happened.
                    onStart(true)
                    // base64 and outFileBack are handed to AudioRecorder unchanged; when they fire
                    // is decided there.
                    audioRecorder.startRecording(base64, outFileBack)
                } else {
                    onStart(false)
                }
            },
            //权限拒绝
            onDenied = {
                onStart(false)
            }
        )
    }

    /**
     * 停止录音
     */
    fun stopRecording() {
        Log.e("www", "stop")
        // Delegates to the shared recorder; if it was never used, by lazy creates it first.
        audioRecorder.stopRecording()
    }

    fun stopSound() {
        // Pauses if playing, then releases and nulls the player, so a later playSound starts from
        // a clean state; with no player this does nothing.
        mediaPlayer?.let {
            if (it.isPlaying) it.pause()
            it.release()
            mediaPlayer = null
        }
    }
}
