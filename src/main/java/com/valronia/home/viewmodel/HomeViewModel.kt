/*
 * Serves as the native side of the H5 JS bridge. HHJsBridgeX5WebView calls each JsBridgeBack
 * override with a string from the page, usually JSON. The handler parses it with GsonUtils and
 * acts on the top activity, for example by navigating with ARouter, requesting permissions,
 * sharing to or paying through WeChat, or handling media and files. It then answers either through
 * the HHCallBackFunction given for that call or by pushing JSON with jsBridgeView.send.
 * jsBridgeView must be assigned before any handler that uses it runs. onJsBridgeFun is an optional
 * host hook, so calls through it are skipped while it is null. Signals for other screens, such as
 * tab switching or returning to the main page, go out as CommonDataBean events on the default
 * EventBus.
 */
package com.valronia.home.viewmodel

import com.velrovan.mvvmfast.utils.Utils
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.ktx.netCatch
import com.velrovan.mvvmfast.ktx.next
import com.velrovan.mvvmfast.ktx.setWidthHeight
import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.utils.ContextUtil
import com.velrovan.mvvmfast.utils.getString
import com.velrovan.mvvmfast.glide.GlideUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.PermissionApi
import com.valronia.android.payWx
import com.valronia.middleware.BuildConfig
import com.valronia.middleware.R
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.bean.event.CommonDataBean
import com.valronia.middleware.bean.h5.AudioFilePayload
import com.valronia.middleware.bean.h5.ChooseMutPayload
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import com.valronia.middleware.bean.h5.DeniedBean
import com.valronia.middleware.bean.h5.DownloadPathBean
import com.valronia.middleware.bean.h5.EnvBean
import com.valronia.middleware.bean.h5.FileErrorBean
import com.valronia.middleware.bean.h5.FileSuccessBean
import com.valronia.middleware.bean.h5.H5PayBean
import com.valronia.middleware.bean.h5.LocationBean
import com.valronia.middleware.bean.h5.PayConfirmBean
import com.valronia.middleware.bean.h5.JsThirdPage
import com.valronia.middleware.bean.h5.PicSaveSuccessBean
import com.valronia.middleware.bean.h5.SoundBackBean
import com.valronia.middleware.bean.h5.SoundBean
import com.valronia.middleware.bean.h5.VoiceBean
import com.valronia.middleware.bean.h5.VoiceStatusBean
import com.valronia.middleware.bean.h5.WxMiniBean
import com.valronia.middleware.bean.h5.WxPayBean
import com.valronia.middleware.bean.h5.WxShareBean
import com.valronia.middleware.bean.h5.WxTxMiniBean
import com.valronia.middleware.common.CommonViewModel
import com.valronia.middleware.config.Constant
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.push.NotificationPermissionHelper
import com.valronia.middleware.utils.LocationHelper
import com.valronia.middleware.utils.getRealChannel
import com.valronia.middleware.utils.isNotNullEmpty
import com.valronia.middleware.utils.WxMiniProgramExtKt.shareFileToWx
import com.valronia.middleware.utils.WxMiniProgramExtKt.shareTextRoWxPYQ
import com.valronia.middleware.utils.WxMiniProgramExtKt.shareUrlRoWxPYQ
import com.valronia.middleware.utils.WxMiniProgramExtKt.toMiniProgram
import com.valronia.middleware.utils.vibrateDevice
import com.valronia.widget.GeneralDialog
import com.valronia.widget.html.HHJsBridgeX5WebView
import com.valronia.widget.html.jsbridge.HHCallBackFunction
import com.valronia.widget.picture.SelectPhotoUtils
import com.valronia.widget.picture.SelectPhotoUtilsKt.getImagePath
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Open, so a subclass can override any single bridge handler while keeping the rest.
 */
open class HomeViewModel : CommonViewModel(), HHJsBridgeX5WebView.JsBridgeBack {
    /**软键盘高度：单位 px*/
    val keyboardHeight = MutableStateFlow(0)

    /**
     * Host hooks for the loading indicator, launching the PDF picker and the page's back state;
     * every use goes through ?., so with null these steps are silently skipped.
     */
    var onJsBridgeFun: OnJsBridgeFun? = null

    /**
     * Must be set before the page triggers any handler that sends or records through it; reading
     * it earlier throws UninitializedPropertyAccessException, which the try blocks below would
     * only print.
     */
    lateinit var jsBridgeView: HHJsBridgeX5WebView

    /**
     * 获取渠道
     */
    override fun getChannelToJs(callBackFunction: HHCallBackFunction) {
        // Replies with the channel string as getRealChannel returns it, not wrapped in JSON.
        callBackFunction.onCallBack(getRealChannel())
    }


    /**
     * 获取环境信息
     */
    override fun getEvnConfigJS(callBackFunction: HHCallBackFunction) {
        // Labels the environment by comparing the active H5 URL with the demo, MultiAgent and
        // production URLs; any other URL is reported as the test environment.
        val envTxt = Http.H5_URL.let {
            when {
                it == Http.H5_DEMO_URL -> "演示环境"
                it == Http.H5_KS_URL -> "MultiAgent环境"
                it == Http.H5_PRO_URL -> "生产环境"
                else -> "测试环境"
            }
        }
        // A non-empty stored current_env value wins over the URL-derived label, so a saved name is
        // reported even when H5_URL matches the production URL.
        val env = getString("current_env").let {
            if (it.isNotNullEmpty()) {
                it
            } else {
                envTxt
            }
        }
        // Packs the label together with the native API base URL and the H5 URL, so the page sees
        // all three at once.
        val evnJson = EnvBean(
            name = env,
            serviceURL = BuildConfig.BASE_URL,
            h5URL = Http.H5_URL
        )
        callBackFunction.onCallBack(GsonUtils.toJson(evnJson))
    }


    /**
     * 获取用户信息
     */
    override fun getUserByChatToJs(data: String, callBackFunction: HHCallBackFunction) {
        // Replies with only the user id as text, read from Constant.user without checking whether
        // anyone is logged in.
        callBackFunction.onCallBack(Constant.user.userId.toString())
    }

    /**
     * 初始化用户信息
     */
    override fun initUserInfoToJs(data: String, callBackFunction: HHCallBackFunction) {
        // A logged-out user gets an empty string rather than JSON, so the page must treat "" as
        // having no user.
        if (Constant.isLogin) {
            callBackFunction.onCallBack(GsonUtils.toJson(Constant.user))
        } else {
            callBackFunction.onCallBack("")
        }
    }

    /**
     * 设置用户信息
     */
    override fun setUserInfoToJs(data: String, callBackFunction: HHCallBackFunction) {
        try {
            // If parsing yields null, !! throws and the catch only prints it, so the page's
            // callback is never answered; "" is sent only after saveUser returns.
            val userData = GsonUtils.fromJson(data, UserData::class.java)
            Constant.saveUser(userData!!)
            callBackFunction.onCallBack("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun goThirdPageToJs(data: String) {
        try {
            val jsThirdPage = GsonUtils.fromJson(data, JsThirdPage::class.java)
            // Opens /app/launcher with the page's URL, title and title-bar flag; malformed JSON is
            // only printed and nothing opens.
            ARouter.getInstance().build("/app/launcher")
                .withString("url", jsThirdPage.thirdUrl)
                .withString("title", jsThirdPage.title)
                .withBoolean("isShowTitle", jsThirdPage.isShowTitle)
                .navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载、安装、取消下载 App
     */
    override fun downloadAppToJs(data: String) {
        try {
            val downloadPathBean = GsonUtils.fromJson(data, DownloadPathBean::class.java)
            // Only the modes cancel, download and install act; any other mode falls through
            // silently. cancel stops downloadJob if one is set.
            when (downloadPathBean.mode) {
                "cancel" -> {
                    downloadJob?.cancel()
                }

                "download" -> {
                    // The top activity and jsBridgeView are both handed to downloadApp for the
                    // download.
                    downloadApp(downloadPathBean.fileUrl, Utils.getTopActivity(), jsBridgeView)
                }

                "install" -> {
                    // For install, fileUrl is passed to AppUtils.installApp as the location of the
                    // package to install.
                    AppUtils.installApp(downloadPathBean.fileUrl)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 选择本地pdf文件
     */
    override fun getLocalPdfJs(data: String) {
        //权限列表
        val permissionList by lazy {
            val permissions = mutableListOf<String>()
            // Android 13 (TIRAMISU) replaced broad storage reads with granular media permissions,
            // so the image permission is checked there and READ_EXTERNAL_STORAGE is checked below
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            return@lazy permissions.toTypedArray()
        }
        val msgHint = "选择本地文件需要读取手机上的文件资源, 所以需要获取手机的读取存储权限"
        // Without the permission, a one-button rationale dialog is shown first and its confirm
        // button calls openPDFPage, which makes the system request; with the permission,
        // openPDFPage runs at once.
        if (!PermissionUtils.isGranted(*permissionList) && msgHint.isNotBlank()) {
            if (msgHint.isNotBlank()) {
                GeneralDialog.showDialog(
                    ActivityUtils.getTopActivity(),
                    "申请权限说明",
                    msgHint,
                    confirmText = "好的",
                    confirmClick = {
                        // 权限申请
                        openPDFPage()
                    },
                    cancelable = true,
                    showCancel = false
                )
            }
        } else {
            // 执行对应的操作
            openPDFPage()
        }
    }

    /**
     * 打开pdf页面
     */
    fun openPDFPage() {
        // Requests the same version-dependent read permission and builds a PDF picker intent only
        // on grant; the host launches it through jsGetPdf, so without onJsBridgeFun no picker
        // opens.
        SelectPhotoUtils.requestPermission(
            ActivityUtils.getTopActivity(),
            permissionList = mutableListOf<String>().apply {
                add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
            },
            {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                /*
                 * ACTION_GET_CONTENT 是 Android 中的一个隐式意图，
                 * 它允许应用程序让用户选择不同类型的内容，例如选择图片、音频、文件等。
                 * 当应用程序想要让用户选择某些内容时，可以使用这个隐式意图，系统会列出所有可用的应用程序，让用户选择其中一个来执行操作。
                 */
                intent.type = "application/pdf"
                // Lets the user pick several PDFs in one pick when the chosen picker app supports
                // it.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                onJsBridgeFun?.jsGetPdf(intent)
            },
            {
                // A denial only shows a toast; the page is not told.
                showToast("选择文件失败，请稍后重试")

            }
        )
    }

    /**
     * 跳转首页
     */
    override fun toMainJs(data: String) {
        //通过eventBus通知
        EventBus.getDefault().post(CommonDataBean(toMain = true))
    }

    /**
     * 是否显示底部tab
     */
    override fun isShowTabToJs(data: String) {
        // toBoolean is true only for "true" in any letter case, so "1", "" or "yes" all post false
        // as CommonDataBean's first argument.
        EventBus.getDefault().post(CommonDataBean(data.toBoolean()))
    }

    /**
     * 退出登录
     */
    override fun logoutToJs(data: String) {
        // Login state is cleared before navigating, so the login screen starts logged out; data
        // travels on as h5Path.
        Constant.cleanLoginInfo()
        // SINGLE_TOP together with CLEAR_TOP reuses an existing login activity and finishes every
        // activity above it in the task, instead of stacking a new one.
        ARouter.getInstance().build("/mine/login")
            .withString("h5Path", data)
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }

    /**
     * 跳转登录页
     */
    override fun toLoginToJs(data: String) {
        // Same as logoutToJs, but with a fade transition.
        Constant.cleanLoginInfo()
        ARouter.getInstance().build("/mine/login")
            .withString("h5Path", data)
            .withTransition(R.anim.fade_in, R.anim.fade_out)
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }

    /**
     * 跳转 扫描页面
     */
    override fun toScanJs(data: String) {
        val permissionList = mutableListOf<String>().apply {
            add(Manifest.permission.CAMERA)
        }
        val msg = "扫描二维码需要获取您的相机权限"
        // Whether or not CAMERA is already granted, control goes to getCameraPermission, which
        // makes the request and opens the scanner.
        if (!PermissionApi.isGrantedPermissions(Utils.getTopActivity(), permissionList) && msg.isNotBlank()) {
            //说明用户没有同意过权限
            if (msg.isNotBlank()) {
                //说明自定义的提示信息有效
                getCameraPermission()
            }
        } else {
            getCameraPermission()
        }
    }

    /**
     * Requests CAMERA from the top activity. On grant it opens the scanner; on denial it pushes a
     * message to the page instead of navigating.
     */
    fun getCameraPermission() {
        SelectPhotoUtils.requestPermission(
            ActivityUtils.getTopActivity(),
            mutableListOf<String>().apply {
                add(Manifest.permission.CAMERA)
            },
            {
                // Opens the scanner with isInput false, started from the activity that is on top
                // at that moment.
                ARouter.getInstance().build("/middleware/activity/scan")
                    .withTransition(R.anim.fade_in, R.anim.fade_out)
                    .withBoolean("isInput", false)
                    .navigation(Utils.getTopActivity())
            },
            {
                // The flag is not read; this always tells H5 that the scanQrcode permission was
                // denied.
                val permissionBean = DeniedBean(payload = DeniedBean.Payload("scanQrcode", true))
                jsBridgeView.send(GsonUtils.toJson(permissionBean))
            }
        )
    }

    /**
     * 获取位置信息
     */
    override fun getLocationJs(callBackFunction: HHCallBackFunction) {
        // The reply arrives asynchronously in this lambda after the lookup finishes.
        LocationHelper.getLocationCoordinate(ActivityUtils.getTopActivity()) { longitude, latitude ->
            Log.e("location", "${longitude} --- ${latitude}")
            // LocationHelper reports 0, 0 when there is no fix.
            if (longitude == 0.0 && latitude == 0.0) return@getLocationCoordinate showToast("获取定位失败")
            // The page's callback is answered only when there is a fix; after a failed lookup it
            // never gets a reply, only the toast.
            callBackFunction.onCallBack(GsonUtils.toJson(LocationBean(longitude, latitude)))
        }
    }

    /**
     * 首页跳转tab事件
     */
    override fun toSwitchTabJs(data: String) {
        // toIntOrNull turns "2" into index 2 and posts it; non-numeric text such as "home" or ""
        // gives null and posts nothing.
        val page = data
        // 切换tab的index,不传不操作
        page.toIntOrNull()?.let {
            //通过eventBus通知
            EventBus.getDefault().post(CommonDataBean(index = it))
        }

    }


    /**
     * 修改 顶部TAB、底部TAB的颜色
     */
    override fun changeTabBarToJS(data: String) {
    }

    /**
     * 修改地区、姓名栏
     */
    override fun changeAreaBarToJS(data: String) {
    }

    /**
     * 选择单张照片
     */
    override fun selectOnePicToJs(data: String, callBackFunction: HHCallBackFunction) {
        // The chosen photo is uploaded and the result goes back through this call's callback; a
        // denial is pushed as a separate message, leaving the callback unanswered.
        jsBridgeView.chooseOnePhoto(
            { uploadChosenPhoto(it, callBackFunction::onCallBack) },
            {
                val denied = DeniedBean(
                    payload = DeniedBean.Payload(
                        "chooseOnePhoto",
                        true
                    )
                )
                jsBridgeView.send(GsonUtils.toJson(denied)!!)
            }
        )
    }

    /**
     * 选择多张照片
     */
    override fun selectMultiplePicToJs(data: String, callBackFunction: HHCallBackFunction) {
        // 控制最多可选图片数
        // 如：{"max_length":5}
        val chooseMutPayload = try {
            // Bad JSON or a null parse falls back to a default ChooseMutPayload, so picking still
            // opens with its default max_length.
            GsonUtils.fromJson(data, ChooseMutPayload::class.java) ?: ChooseMutPayload()
        } catch (e: Exception) {
            ChooseMutPayload()
        }
        // Results for several photos go out through send rather than the callback; the raw data
        // string is forwarded together with the parsed payload.
        jsBridgeView.chooseMultiplePhotos(
            chooseMutPayload.max_length,
            { sendAndUploadPictures(it, data, chooseMutPayload, jsBridgeView::send) },
            {
                val deniedBean = DeniedBean(payload = DeniedBean.Payload("chooseMultiplePhotos", true))
                val deniedBeanJson = GsonUtils.toJson(deniedBean)
                jsBridgeView.send(deniedBeanJson)
            }
        )
    }

    /**
     * 调用系统相机
     */
    override fun takePhotoToJs(callBackFunction: HHCallBackFunction) {
        // The upload result returns through this call's callback, and send is passed too, so other
        // messages can be pushed while it runs.
        jsBridgeView.takePhoto(
            { uploadTakenPhoto(it, callBackFunction::onCallBack, jsBridgeView::send) },
            {
                // Every denial sends the same takePhoto payload to the page.
                jsBridgeView.send(GsonUtils.toJson(DeniedBean(payload = DeniedBean.Payload("takePhoto", true))))
            }
        )
    }

    /**
     * 微信小程序
     */
    override fun toMiniProgramJs(data: String) {
        try {
            val wxMiniBean = GsonUtils.fromJson(data, WxMiniBean::class.java)
            // path and userName come straight from the page's JSON; failures are only printed.
            toMiniProgram(Utils.getTopActivity(), wxMiniBean.path, wxMiniBean.userName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 微信腾讯小程序
     */
    override fun toTxMiniProgramJs(data: String) {

        try {
            val wxTxMiniBean = GsonUtils.fromJson(data, WxTxMiniBean::class.java)

            // Only types "1" and "2" open a mini program, each with its own fixed user name; any
            // other type does nothing.
            when (wxTxMiniBean.type) {
                "1" -> {
                    toMiniProgram(Utils.getTopActivity(), wxTxMiniBean.path, "YOUR_WX_MINI_PROGRAM_ID_1")
                }

                "2" -> {
                    toMiniProgram(Utils.getTopActivity(), wxTxMiniBean.path, "YOUR_WX_MINI_PROGRAM_ID_2")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 页面是否可以返回
     */
    override fun isCanBackToJs(data: String) {
        // Anything other than "true" in any letter case reports false to the host.
        onJsBridgeFun?.isCanBack(data.toBoolean())
    }

    /**
     * 获取键盘高度
     */
    override fun getKeyBoardHeightJS(callBackFunction: HHCallBackFunction) {
        // Converts px to dp by dividing by density; for example, 840 px at density 2.625 gives
        // 320.0, sent as the string "320.0".
        val dpHeight =
            keyboardHeight.value.toFloat() / ContextUtil.getContext().resources.displayMetrics.density
        callBackFunction.onCallBack("$dpHeight")
    }

    override fun redirectTo(data: String) {

    }

    override fun closeWebView(data: String) {

    }

    override fun isCloseWebView(data: String) {

    }

    override fun setTitle(data: String) {

    }

    /**
     * 切换环境
     */
    override fun toEvnConfigPageJS() {
        //环境切换页面
        ARouter.getInstance().build("/middleware/evnConfig/activity")
            .withTransition(R.anim.fade_in, R.anim.fade_out)
            .navigation(Utils.getTopActivity())
    }

    /**
     * 分享 文件到微信好友
     */
    override fun shareFileToWxSessionJs(data: String) {
        // The file is downloaded before it is shared; the loading indicator shows until either
        // callback dismisses it.
        try {
            val shareBean = GsonUtils.fromJson(data, WxShareBean::class.java)
            val url = shareBean.url
            val title = shareBean.title
            onJsBridgeFun?.jsShowLoading()
            downloadPdf(
                url,
                ActivityUtils.getTopActivity(),
                {
                    onJsBridgeFun?.jsDismissLoading()
                    showToast(it)
                },
                { path ->
                    onJsBridgeFun?.jsDismissLoading()
                    val file = File(path)
                    val topActivity = ActivityUtils.getTopActivity()
                    // Only an existing file gets a content URI. The authority must match the
                    // FileProvider declared as packageName + ".fileprovider", or getUriForFile
                    // throws IllegalArgumentException.
                    val uri = if (file.exists()) {
                        val contentUri = FileProvider.getUriForFile(
                            topActivity,
                            topActivity.packageName + ".fileprovider",
                            file
                        )
                        // Grants the WeChat package read access to this URI, because another app
                        // cannot open this app's content URI without such a grant.
                        topActivity.grantUriPermission(
                            "com.tencent.mm",
                            contentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        contentUri.toString()
                    } else {
                        null
                    }
                    // Both the local path and the content URI string (null when the file does not
                    // exist) are passed to shareFileToWx.
                    shareFileToWx(topActivity, path, uri, title)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分享 页面到微信朋友圈
     */
    override fun shareWebpageToWxTimelineJs(data: String) {
        try {
            val shareBean = GsonUtils.fromJson(data, WxShareBean::class.java)
            // Shares the page's url and title as a link to WeChat Moments from the top activity.
            shareUrlRoWxPYQ(
                ActivityUtils.getTopActivity(),
                shareBean.url,
                shareBean.title
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分享 文字到微信朋友圈
     */
    override fun shareTextToWxTimelineJs(data: String) {
        try {
            val shareBean = GsonUtils.fromJson(data, WxShareBean::class.java)
            // Text sharing reuses WxShareBean, so the url field is passed as the first argument,
            // with title as the second.
            shareTextRoWxPYQ(
                ActivityUtils.getTopActivity(),
                shareBean.url,
                shareBean.title
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 震动
     */
    override fun vibrateDeviceJS(data: String) {
        // data is parsed with toLong, so "200" passes 200 to vibrateDevice, and non-numeric text
        // throws NumberFormatException.
        vibrateDevice(Utils.getTopActivity(), data.toLong())

    }

    /**打开 PDF
     * */
    override fun openPdfJs(data: String) {
        try {
            onJsBridgeFun?.jsShowLoading()
            // data is the PDF's address; after the download, the local path it yields opens
            // /middleware/pdf/preview.
            downloadPdf(
                data,
                ActivityUtils.getTopActivity(),
                {
                    onJsBridgeFun?.jsDismissLoading()
                    showToast(it)
                },
                {
                    onJsBridgeFun?.jsDismissLoading()
                    ARouter.getInstance().build("/middleware/pdf/preview").withString("path", it).navigation()
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun playSoundToJs(data: String) {
        try {
            val soundBean = GsonUtils.fromJson(data, SoundBean::class.java)
            // play needs a non-empty url to start; release stops playback; any other action, or
            // play without a url, does nothing.
            if (soundBean.action == "play" && soundBean.url.isNotNullEmpty()) {
                soundBean.url?.let {
                    // The trailing lambda runs once playback finishes.
                    jsBridgeView.playSound(
                        it
                    ) {
                        println("播放结束")
                        // Tells the page that playback has ended (the payload's status is "end").
                        val playSoundBackBean = SoundBackBean(
                            "playSound",
                            payload = SoundBackBean.Payload()
                        )
                        val paramStr = GsonUtils.toJson(playSoundBackBean)
                        jsBridgeView.send(paramStr)
                    }
                }
            } else if (soundBean.action == "release") {
                jsBridgeView.stopSound()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 获取权限
     */
    override fun getPermissionToJs(data: String) {
        // Replies for camera and voice are raw JSON strings built by interpolating data. "photo"
        // and unknown types do nothing, and "notification" opens the request without replying.
        when (data) {
            "camera" -> {
                val permissionList by lazy {
                    val permissions = arrayListOf<String>()
                    permissions.add(Manifest.permission.CAMERA)
                    return@lazy permissions
                }
                // The camera request is made with the application context rather than the top
                // activity.
                SelectPhotoUtils.requestPermission(
                    ContextUtil.getContext(), permissionList, {
                        jsBridgeView.send("{\"payload\": {\"type\": \"$data\", \"status\": true}}")
                    }, {
                        jsBridgeView.send("{\"payload\": {\"type\": \"$data\", \"status\": false}}")
                    }
                )
            }

            "photo" -> {}
            "voice" -> {
                //获取录制Pcm格式的语音权限
                val activity = Utils.getTopActivity()
                // Requests audio recording permission from the top activity, then reports the
                // outcome in the same raw JSON shape as the camera case.
                SelectPhotoUtils.openRecord(activity, onGranted = {
                    jsBridgeView.send("{\"payload\": {\"type\": \"$data\", \"status\": true}}")
                }, onDenied = {
                    jsBridgeView.send("{\"payload\": {\"type\": \"$data\", \"status\": false}}")
                })
            }

            "notification" -> {
                val activity = Utils.getTopActivity()
                // The helper is created around the top activity for each call; no result is sent
                // back to the page.
                val notificationPermissionHelper = NotificationPermissionHelper(activity)
                notificationPermissionHelper.openNotification()
            }


        }
    }

    /**
     * 开始、结束录音
     */
    override fun voiceStartToJs(data: String, callBackFunction: HHCallBackFunction) {
        try {
            val voiceBean = GsonUtils.fromJson(data, VoiceBean::class.java)
            if (voiceBean.type == "start") {
                var hasPermission = true
                // Without RECORD_AUDIO, the page first gets a denial message and then a voiceStart
                // message with hasPermission false.
                if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    val connectFailed = GsonUtils.toJson(
                        VoiceBean(
                            "voiceStart",
                            VoiceBean.Payload(hasPermission = false)
                        )
                    )
                    val denied = GsonUtils.toJson(
                        DeniedBean(payload = DeniedBean.Payload("voiceStart", true))
                    )
                    jsBridgeView.send(denied)
                    jsBridgeView.send(connectFailed)
                    hasPermission = false
                }
                // startRecording is still called, with hasPermission as computed above. Audio
                // chunks and the finished file (tagged with voiceBean.id) go through send; the
                // connect status goes through this call's callback.
                jsBridgeView.startRecording(
                    hasPermission,
                    { sendVoiceChunk(it, jsBridgeView::send) },
                    { uploadVoiceFile(it, voiceBean.id, jsBridgeView::send) },
                    {
                        // Replies through the given callback, passing connect through unchanged.
                        callBackFunction.onCallBack(GsonUtils.toJson(VoiceStatusBean("voiceStartConnect", it)))
                    }
                )
            } else if (voiceBean.type == "stop") {
                jsBridgeView.stopRecording()
                // stop answers with connect true as soon as stopRecording returns.
                callBackFunction.onCallBack(GsonUtils.toJson(VoiceStatusBean("voiceStopConnect", true)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 微信支付
     */
    override fun wxPay(data: String, callBackFunction: HHCallBackFunction) {
        try {
            val wxPayBean = GsonUtils.fromJson(data, WxPayBean::class.java)
            // For order_state 8 or 0, the bean's app_pay_result is paid at once and polling starts
            // on order_num. Any other state first calls payCreate with paymentId and pays with its
            // result.
            if (wxPayBean.order_state == 8 || wxPayBean.order_state == 0) {
                val activity = Utils.getTopActivity()
                activity.payWx(wxPayBean.app_pay_result.toString())
                // Both paths give sendPayStatus as the sink for every status the polling reports.
                startPayPolling(wxPayBean.order_num.toString(), ::sendPayStatus)
            } else {
                val paymentId = wxPayBean.paymentId
                payCreate(
                    paymentId,
                    {
                        //执行支付
                        // Payment starts from whichever activity is on top at call time.
                        ActivityUtils.getTopActivity().payWx(it)
                    },
                    ::sendPayStatus
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands each polled payment status to the page's latest wxPay call; without one it is dropped.
     */
    private fun sendPayStatus(status: PayConfirmBean) {
        val beanJson = GsonUtils.toJson(H5PayBean("wxPay", status))
        // The callback is looked up by the handler name when sending, not captured from the wxPay
        // call itself.
        jsBridgeView.getMessageCallbacks("wxPay")?.onCallBack(beanJson)
    }

    /**
     * 微信关闭支付
     */
    override fun closeWxPayPolling(data: String) {
        // data is ignored; setting the field to null after cancelling makes a second close do
        // nothing.
        payPollingJob?.cancel()
        payPollingJob = null
    }

    /**
     * 全屏横屏切换
     */
    override fun autoFullScreenJS(data: String) {
        val fullScreen = data.toBoolean()

        //设置当前是横长还是竖长
        val activity = Utils.getTopActivity()
        // true switches to landscape; anything else, including "", switches to portrait.
        activity.requestedOrientation =
            if (fullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        //orWidth orHeight 表示预览窗口的长宽
        val orWidth = jsBridgeView.orWidth
        val orHeight = jsBridgeView.orHeight

        // Full screen swaps the stored preview size; for example, orWidth 1080 and orHeight 600
        // give width 600 and height 1080, and portrait keeps them as they are.
        val (width, height) = if (fullScreen) orHeight to orWidth else orWidth to orHeight

        //设置状态栏
        if (fullScreen) {
            //全屏隐藏状态栏
            ImmersionBar.with(activity).apply {
                transparentStatusBar()
                // The status bar is made transparent and then hidden for full screen.
                hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            }.init()

        } else {
            //竖屏显示状态栏
            ImmersionBar.with(activity)
                .apply {
                    //状态栏颜色
                    transparentStatusBar()
                    // Portrait brings the bars back, with dark status text and a black navigation
                    // bar.
                    hideBar(BarHide.FLAG_SHOW_BAR)
                    //文字颜色
                    statusBarDarkFont(true)
                    navigationBarColorInt(Color.BLACK)
                }
                .init()
        }

        //设置预览窗口的长宽
        if (width != 0 || height != 0) {
            // The size is skipped only when both are 0; one non-zero side is enough to apply it.
            jsBridgeView.setWidthHeight(width, height)
        }

    }

    /**
     * 选择多个pdf文件
     */
    fun selectMultiplePdf(data: List<LocalFileBean>) = selectMultiplePdf(data, jsBridgeView::send)

    /**
     * 保存pdf
     */
    override fun savePdfToJs(data: String) {
        // Requests WRITE_EXTERNAL_STORAGE from the top activity, and on grant passes data
        // unchanged to downloadFile with jsBridgeView.
        SelectPhotoUtils.requestPermission(
            ActivityUtils.getTopActivity(),
            mutableListOf<String>().apply {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            },
            {
                downloadFile(data, ActivityUtils.getTopActivity(), jsBridgeView)
            },
            {
                // Sent whatever the flag is; it tells H5 the savePdf permission was denied.
                val permissionBean = DeniedBean(payload = DeniedBean.Payload("savePdf", true))
                jsBridgeView.send(GsonUtils.toJson(permissionBean))
            }
        )
    }

    /**
     * 保存图片到相册
     */
    override fun savePicToJs(data: String) {
        // data is appended after PIC_URL and a slash; for example, "a/b.jpg" becomes PIC_URL +
        // "/a/b.jpg".
        val path = Http.PIC_URL + "/$data"
        val activity = Utils.getTopActivity()
        // Blank data answers with a default PicSaveSuccessBean payload and requests no permission.
        if (data.isBlank()) {
            jsBridgeView.send(
                GsonUtils.toJson(
                    PicSaveSuccessBean(
                        payload = PicSaveSuccessBean.Payload()
                    )
                )
            )
            return
        }
        SelectPhotoUtils.requestPermission(
            activity,
            mutableListOf<String>().apply {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            },
            {
                // Glide loads the URL; the target saves the image and reports the outcome to H5.
                GlideUtil.getInstance().loadUrlSimpleTarget(path, object : GlideUtil.GlideUtilSimpleTarget {
                    override fun onLoadFailed() {
                        // A failed load sends the same default payload as blank input.
                        val result = PicSaveSuccessBean(payload = PicSaveSuccessBean.Payload())
                        jsBridgeView.send(GsonUtils.toJson(result))
                    }

                    override fun onResourceReady(drawable: Drawable?) {
                        // A null drawable sends nothing to H5.
                        drawable?.toBitmap()?.run {
                            // Saved in the app cache directory under the current millisecond time,
                            // so two saves within one millisecond write to the same file.
                            saveBitmap(activity, this, "${activity.cacheDir.path}/${System.currentTimeMillis()}.jpeg")
                            val result = PicSaveSuccessBean(payload = PicSaveSuccessBean.Payload("保存成功", 200))
                            jsBridgeView.send(GsonUtils.toJson(result))
                        }
                    }
                })
            },
            {
                // Sent whatever the flag is; it tells H5 the savePic permission was denied.
                val permissionBean = DeniedBean(payload = DeniedBean.Payload("savePic", true))
                jsBridgeView.send(GsonUtils.toJson(permissionBean))
            }
        )
    }

    /**
     * Implemented by the hosting screen. jsGetPdf receives the picker intent to launch, and the
     * loading pair brackets the PDF downloads above.
     */
    interface OnJsBridgeFun {
        fun jsGetPdf(urlIntent: Intent)
        fun jsDismissLoading()
        fun jsShowLoading()
        fun isCanBack(canBack: Boolean)
    }
}

/**
 * Writes the bitmap as a JPEG to path.
 */
fun saveBitmap(context: Context, bitmap: Bitmap, path: String) {
    // Quality 100 is JPEG's maximum. use closes the stream even if compress throws, and a missing
    // parent directory makes FileOutputStream throw FileNotFoundException.
    FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
}
