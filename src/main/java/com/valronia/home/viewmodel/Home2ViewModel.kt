/*
 * Bridges calls from the H5 page inside HHJsBridgeWebView to native Android features. Each
 * override receives a string from the page, usually JSON, which it parses with GsonUtils. It then
 * does one native action, such as asking for a permission, opening a route through ARouter,
 * picking or downloading media, sharing, or changing the screen mode. Results return either
 * through the CallBackFunction given with the call or as a JSON message pushed with
 * jsBridgeView.send. jsBridgeView must be assigned before any handler or callback runs. When
 * onJsBridgeFun is set, it is cast to Home2Fragment to show or hide loading and to reach its
 * mainViewModel; tab and main-page requests go out as CommonDataBean events on the default
 * EventBus.
 */
package com.valronia.home.viewmodel

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.utils.ContextUtil
import com.velrovan.mvvmfast.utils.getString
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.velrovan.mvvmfast.utils.Utils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.PermissionApi
import com.valronia.home.fragment.Home2Fragment
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.bean.event.CommonDataBean
import com.valronia.middleware.bean.h5.ChooseMutPayload
import com.valronia.middleware.bean.h5.DeniedBean
import com.valronia.middleware.bean.h5.DownloadPathBean
import com.valronia.middleware.bean.h5.EnvBean
import com.valronia.middleware.bean.h5.JsThirdPage
import com.valronia.middleware.bean.h5.PdfOption
import com.valronia.middleware.bean.h5.PermissionBean
import com.valronia.middleware.bean.h5.PicSaveSuccessBean
import com.valronia.middleware.bean.h5.SavePdfResult
import com.valronia.middleware.bean.h5.SoundBean
import com.valronia.middleware.bean.h5.VoiceBean
import com.valronia.middleware.bean.h5.WxMiniBean
import com.valronia.middleware.bean.h5.WxShareBean
import com.valronia.middleware.bean.h5.WxTxMiniBean
import com.valronia.middleware.common.CommonViewModel
import com.valronia.middleware.config.Constant
import com.valronia.middleware.config.RouteAddress
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.push.NotificationPermissionHelper
import com.valronia.middleware.utils.LocationHelper
import com.valronia.middleware.utils.PicUtil
import com.valronia.middleware.utils.PermissionUtils as AppPermissionUtils
import com.valronia.middleware.utils.getRealChannel
import com.valronia.middleware.utils.isNotNullEmpty
import com.valronia.middleware.utils.shareTextRoWxPYQ
import com.valronia.middleware.utils.shareUrlRoWxPYQ
import com.valronia.middleware.utils.startPdfViewer
import com.valronia.middleware.utils.toMiniProgram
import com.valronia.middleware.utils.vibrateDevice
import com.valronia.widget.GeneralDialog
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.widget.picture.SelectPhotoUtils
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import org.jtransforms.utils.CommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Implements HHJsBridgeWebView.JsBridgeBack, so every handler here is called from the web view
 * with raw page data; handlers that take no CallBackFunction can only answer through
 * jsBridgeView.send.
 */
class Home2ViewModel: CommonViewModel(), HHJsBridgeWebView.JsBridgeBack{
    /**页面回调*/
    var onJsBridgeFun: OnJsBridgeFun? = null
    /**JsBridge页面*/
    lateinit var jsBridgeView: HHJsBridgeWebView

    /**键盘高度*/
    val keyboardHeight = MutableStateFlow(0)


    /**
     * 跳转内嵌页
    */
    override fun goThirdPageToJs(data: String) {
        // Any parse or navigation error is only printed, and the page gets no reply.
        try {
            val js = GsonUtils.fromJson(data, JsThirdPage::class.java)
            val thirdUrl = js.thirdUrl
            val title = js.title
            val isShowTitle = js.isShowTitle
            // Opens the "/app/launcher" route with the page's url, title and isShowTitle as
            // extras.
            ARouter.getInstance().build("/app/launcher")
                .withString("url", thirdUrl)
                .withString("title", title)
                .withBoolean("isShowTitle", isShowTitle)
                .navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取系统权限
     * @param data 权限类型 camera / voice / notification
    */
    override fun getPermissionToJs(data: String) {
        // The match is exact; "photo" and any unknown value do nothing and send no reply.
        when (data) {
            "camera" -> {//摄像头
                val permission = mutableListOf<String>()
                permission.add(Manifest.permission.CAMERA)
                SelectPhotoUtils.requestPermission(
                    ContextUtil.getContext(),
                    permission,
                    {
                        // Replies echo the requested type, so the page can tell which request this
                        // answers, e.g. {phase:getPermissionToJs, result:{camera, success}}.
                        val bean = PermissionBean(phase = "getPermissionToJs", result = PermissionBean.PermissionResult(data, "success"))
                        jsBridgeView.send(GsonUtils.toJson(bean))
                    },
                    {
                        val bean = PermissionBean(phase = "getPermissionToJs", result = PermissionBean.PermissionResult(data, "fail"))
                        jsBridgeView.send(GsonUtils.toJson(bean))
                    }
                )
            }
            "photo" -> {
            }
            "voice" -> {//录音
               // Uses the top activity rather than the application context, and reports success or
               // fail in the same PermissionBean shape as camera.
               SelectPhotoUtils.openRecord(Utils.getTopActivity(), null,
                    {
                        val bean = PermissionBean(phase = "getPermissionToJs", result = PermissionBean.PermissionResult(data, "success"))
                        jsBridgeView.send(GsonUtils.toJson(bean))
                    },
                    {
                        val bean = PermissionBean(phase = "getPermissionToJs", result = PermissionBean.PermissionResult(data, "fail"))
                        jsBridgeView.send(GsonUtils.toJson(bean))
                    }
                )
            }
            "notification" -> {
                // Only opens the notification setting flow; no result is sent back to the page.
                val notification = NotificationPermissionHelper(Utils.getTopActivity())
                notification.openNotification()
            }
        }
    }

    /** ------------------------------- 微信小程序方法--------------------------- */
    override fun toTxMiniProgramJs(data: String) {
        try {
            val js = GsonUtils.fromJson(data, WxTxMiniBean::class.java)
            // Type "1" and "2" each select a fixed id passed as the third argument; other types
            // are ignored.
            when (js.type) {
                "1" -> {
                    toMiniProgram(Utils.getTopActivity(), js.path, "gh_38b86b096c96")
                }
                "2" -> {
                    toMiniProgram(Utils.getTopActivity(), js.path, "gh_2a6a4acd2115")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun toMiniProgramJs(data: String) {
        try {
            val js = GsonUtils.fromJson(data, WxMiniBean::class.java)
            // Here the page supplies both the path and the userName itself.
            toMiniProgram(Utils.getTopActivity(), js.path, js.userName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /** ----------------------------- 微信小程序 END ---------------------------- */

    /**
     * 录音功能 开始与结束
     * @param data 传入json字符串
     *
     * content： {"type":"start"}
     * type：start（开始）stop（结束）
    */
    override fun voiceStartToJs(data: String) {
        try {
            val js = GsonUtils.fromJson(data, VoiceBean::class.java)
            // Only "start" and "stop" are handled; other types are ignored.
            when (js.type) {
                "start" -> {
                    var isSuccess = true
                    // Without RECORD_AUDIO, two messages go out in order: the DeniedBean for
                    // voiceStart, then a voiceStart failure.
                    if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        // 没有录音权限，通知H5权限被拒绝且录音未开始
                        val computerInfoResult = GsonUtils.toJson(VoiceBean(
                            phase = "voiceStart",
                            result = VoiceBean.Payload(
                                success = false
                            )
                        ))
                        val permission = GsonUtils.toJson(DeniedBean(
                            result = DeniedBean.Payload(
                                action = "voiceStart",
                                success = true)))
                        jsBridgeView.send(permission)
                        jsBridgeView.send(computerInfoResult)
                        isSuccess = false
                    }
                    // startRecording is always called, with isSuccess telling it whether
                    // permission was present; its two callbacks pick voiceSuccess or voiceFail.
                    jsBridgeView.startRecording(isSuccess,
                        {
                            voiceSuccess()//开始录音功能初始化成功
                        },
                        {
                            voiceFail(js)//开始录音功能初始化失败
                        }
                    )
                }
                "stop" -> {//结束录音功能
                    // Stopping sends nothing back from here.
                    jsBridgeView.stopRecording()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the voiceStart phase with success true, the same phase the failure paths use, so the
     * page tells them apart only by success.
     */
    private fun voiceSuccess() {//开始录音
        val computerInfoResult = VoiceBean(
            phase = "voiceStart",
            result = VoiceBean.Payload(
                success = true
            )
        )
        jsBridgeView.send(GsonUtils.toJson(computerInfoResult))
    }

    /**
     * Copies the request type ("start") into action, which voiceSuccess leaves out.
     */
    private fun voiceFail(js: VoiceBean) {//录音失败
        val computerInfoResult = VoiceBean(
            phase = "voiceStart",
            result = VoiceBean.Payload(
                action = js.type,
                success = false
            )
        )
        jsBridgeView.send(GsonUtils.toJson(computerInfoResult))
    }

    override fun isCloseWebView(data: String) {

    }

    /**
     * 打开系统相机
     * @param function
     */
    override fun takePhotoToJs(function: CallBackFunction) {
        // Shared denial reply: a DeniedBean with action takePhoto.
        val fail = {
            val bean = DeniedBean(result = DeniedBean.Payload(action = "takePhoto", success = true))
            jsBridgeView.send(GsonUtils.toJson(bean))
        }
        // The success result goes through the call's own callback, not send; it can be null when
        // the captured file cannot be read.
        jsBridgeView.takePhoto({ media ->
                //返回一个Base64字符串
                function.onCallBack(convertLocalMediaToBase64(media))
            },
            {
                fail()
            }
        )
    }

    /**
     * 相册选择图片
     * @param function
     * @param data
     * data  json格式
     * @property max_length 数量
    */
    override fun selectMultiplePicToJs(data: String, function: CallBackFunction) {
        // Bad JSON does not abort the pick; the default ChooseMutPayload and its max_length are
        // used instead.
        val js = try {
            GsonUtils.fromJson(data, ChooseMutPayload::class.java)
        } catch (e: Exception) {
            ChooseMutPayload()
        }
        // Unlike the single-photo handlers, the selection comes back as one JSON array pushed
        // through send, one Base64 string per media item.
        jsBridgeView.chooseMultiplePhotos(js.max_length,
            { result ->
                //返回多个Base64字符串
                val images = result.map { media -> convertLocalMediaToBase64(media) }
                jsBridgeView.send(GsonUtils.toJson(images))
            },
            {
                val bean = DeniedBean(result = DeniedBean.Payload(action = "selectMultiplePic", success = true))
                jsBridgeView.send(GsonUtils.toJson(bean))
            }
        )
    }

    /** ---------------------------- 第三方方法 ------------------------- */
    /**
     * 下载pdf pdf预览
     * @param data
     */
    override fun openPdfJs(data: String) {
        try {
            // Loading is shown before the download, and both downloadPdf callbacks dismiss it, so
            // it closes whether or not a path arrives.
            onJsBridgeFun?.let { (it as Home2Fragment).showLoading() }
            // Here data is passed to downloadPdf as it stands, while shareFileToWxSessionJs first
            // parses JSON for the url.
            downloadPdf(data, Utils.getTopActivity(), {
                onJsBridgeFun?.let { (it as Home2Fragment).dismissLoading() }
            }, { path ->
                openPdf(path)
                onJsBridgeFun?.let { (it as Home2Fragment).dismissLoading() }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载pdf 打开系统分享功能
     * @param data
     * data -> json字符串  data.url：下载地址  data.title :标题
     */
    override fun shareFileToWxSessionJs(data: String) {
        try {
            // Only url and title are read; the url is downloaded first, and the local path is then
            // shared with the title.
            val js = GsonUtils.fromJson(data, WxShareBean::class.java)
            val url = js.url
            val title = js.title
            onJsBridgeFun?.let { (it as Home2Fragment).showLoading() }
            downloadPdf(url, Utils.getTopActivity(), {
                onJsBridgeFun?.let { (it as Home2Fragment).dismissLoading() }
            },{ path ->
                shareSystemUrl(Utils.getTopActivity(), path, title)
                onJsBridgeFun?.let { (it as Home2Fragment).dismissLoading() }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分享 微信文字分享
     * @param data json字符串
    */
    override fun shareTextToWxTimelineJs(data: String) {
        try {
            val js = GsonUtils.fromJson(data, WxShareBean::class.java)
            // Passes url and title as they arrive; parse errors are printed and nothing is shared.
            shareTextRoWxPYQ(Utils.getTopActivity(), js.url, js.title)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分享 微信URL分享
     * @param data json字符串
     * url = 下载地址
     * title = 标题
    */
    override fun shareWebpageToWxTimelineJs(data: String) {
        try {
            val js = GsonUtils.fromJson(data, WxShareBean::class.java)
            // Same shape as the text share, but the url is shared as a webpage link.
            shareUrlRoWxPYQ(Utils.getTopActivity(), js.url, js.title)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取选择本地图片
    */
    override fun selectOnePicToJs(data: String, function: CallBackFunction) {
        // The result returns as one Base64 string through the call's callback; denial is pushed as
        // a DeniedBean with action selectOnePic.
        jsBridgeView.chooseOnePhoto({ media ->
            //返回一个Base64字符串
            function.onCallBack(convertLocalMediaToBase64(media))
        },
        {
            val bean = DeniedBean(result = DeniedBean.Payload(action = "selectOnePic", success = true))
            jsBridgeView.send(GsonUtils.toJson(bean))
        })
    }

    /**
     * 下载图片并保存到相册
     * @param data String
     * data 图片路径
    */
    override fun savePicToJs(data: String) {
        // The URL joins Http.PIC_URL and data with a slash, e.g. data "img/a.png" gives PIC_URL +
        // "/img/a.png".
        val url = Http.PIC_URL + "/" + data
        val activity = Utils.getTopActivity()
        // Blank data, such as "" or "  ", replies at once with a default PicSaveSuccessBean
        // payload and asks for no permission.
        if (data.isBlank()){
            val bean = PicSaveSuccessBean(result = PicSaveSuccessBean.Payload())
            jsBridgeView.send(GsonUtils.toJson(bean))
            return // url为空，不执行后续操作
        } else {
            val permission = mutableListOf<String>()
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            SelectPhotoUtils.requestPermission(activity, permission,
                {
                    onJsBridgeFun?.let { (it as Home2Fragment).showLoading() }
                    // downloadPic's callback gives the save result, which is copied into success
                    // after loading is dismissed.
                    PicUtil.downloadPic(activity, url) {
                        onJsBridgeFun?.let { fragment -> (fragment as Home2Fragment).dismissLoading() }
                        val bean = PicSaveSuccessBean(result = PicSaveSuccessBean.Payload(success = it))
                        jsBridgeView.send(GsonUtils.toJson(bean))
                    }
                },
                {
                    // On denial only loading is dismissed; the page gets no message.
                    onJsBridgeFun?.let { (it as Home2Fragment).dismissLoading() }
                }
            )
        }
    }

    /**
     * 保存pdf
     * @param data 下载地址
    */
    override fun savePdfToJs(data: String) {
        // Storage permission is requested before the PDF download; denial sends a DeniedBean with
        // action savePDF.
        val permission = mutableListOf<String>()
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        SelectPhotoUtils.requestPermission(Utils.getTopActivity(), permission,
            {
                downloadPdf(data, Utils.getTopActivity(), {
                    // The callback without a path only dismisses loading; the page is not told.
                    onJsBridgeFun?.let { (it as Home2Fragment).dismissLoading() }
                }, { path ->
                    val computerInfoResult = SavePdfResult(
                        phase = "savePDF",
                        result = SavePdfResult.Payload(
                            path = path,
                            url = data,
                            success = true
                        )
                    )
                    // Reports phase savePDF with the saved local path and the original url, so the
                    // page can match the reply to its request.
                    jsBridgeView.send(GsonUtils.toJson(computerInfoResult))
                })
            },
            {
                val bean = DeniedBean(result = DeniedBean.Payload(action = "savePDF", success = true))
                jsBridgeView.send(GsonUtils.toJson(bean))
            }
        )
    }

    /**
     * 获取当前渠道
    */
    override fun getChannelToJs(function: CallBackFunction) {
        // Returns the channel string unchanged through the callback.
        function.onCallBack(getRealChannel())
    }

    /**
     * 获取本地PDF
    */
    override fun getLocalPdfJs(data: String) {
        // All permission and dialog handling is in getLocalPdf; data is not used there.
        getLocalPdf(data)
    }

    /**
     * 获取定位
     * @param function
    */
    override fun getLocationJs(function: CallBackFunction) {
        // Whatever LocationHelper returns is serialised to JSON and passed to the callback.
        LocationHelper.getLocationCoordinate(Utils.getTopActivity()) {
            function.onCallBack(GsonUtils.toJson(it))
        }
    }

    /**
     * 下载/安装/取消下载 App
     * @param data json字符串 mode：download / install / cancel
    */
    override fun downloadAppToJs(data: String) {
        try {
            val js = GsonUtils.fromJson(data, DownloadPathBean::class.java)
            // Only "cancel", "download" and "install" are handled; cancel is null-safe when no
            // download job exists.
            when (js.mode) {
                "cancel" -> downloadJob?.cancel()
                "download" -> downloadApp(js.fileUrl, Utils.getTopActivity(), jsBridgeView)
                "install" -> Utils.installApp(js.fileUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 获取环境配置
     * @param function
    */
    override fun getEvnConfigJS(function: CallBackFunction) {
        // Starts from the default label; the when may replace it when Http.H5_URL equals one of
        // three known URLs.
        var env = "开发环境"
        // A non-empty stored "current_env" wins over the label derived from H5_URL.
        val currentEvn =  getString("current_env")
        when (Http.H5_URL) {
            Http.H5_DEMO_URL -> env = "演示环境"
            Http.H5_KS_URL -> env = "MultiAgent环境"
            Http.H5_PRO_URL -> env = "生产环境"
        }
        // E.g. with nothing stored and H5_URL equal to H5_PRO_URL, env is the production label,
        // and host and baseUrl are copied as they stand.
        val evnConfig = EnvBean(env = if(currentEvn.isNotNullEmpty()) currentEvn else env,
            host = CommonUtils.BASE_URL,
            baseUrl = Http.H5_URL)
        function.onCallBack(GsonUtils.toJson(evnConfig))
    }

    /**
     * 打开配置页
     * void
    */
    override fun toEvnConfigPageJS() {
        // Opens the environment config page from the top activity with fade in/out animations.
        ARouter.getInstance().build("/middleware/evnConfig/activity")
            .withTransition(com.valronia.middleware.R.anim.fade_in, com.valronia.middleware.R.anim.fade_out)
            .navigation(Utils.getTopActivity())
    }

    override fun redirectTo(data: String) {

    }

    /**
     * 高度适配
    */
    override fun getKeyBoardHeightJS(function: CallBackFunction) {
        // Turns pixels into dp, e.g. 840 px on density 2.625 gives 320.0, sent as "320.0".
        val height = keyboardHeight.value.toFloat() / ContextUtil.getContext().resources.displayMetrics.density
        function.onCallBack(height.toString())
    }

    /**
     * 是否全屏显示
    */
    override fun autoFullScreenJS(data: String) {
        // toBoolean is true only for "true" in any letter case; "1", "" or other text all mean
        // false.
        val it = data.toBoolean()
        // Orientation is set first; true locks landscape and false locks portrait.
        Utils.getTopActivity().setRequestedOrientation(
            if (it) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )
        when (it){
            true -> {
                // Full screen: transparent status bar, with the status bar hidden; init applies
                // the settings.
                ImmersionBar.with(Utils.getTopActivity()).apply {
                    transparentStatusBar()
                    hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                }.init()
            }
            false ->{
                // Normal mode shows the bars again, with dark status bar text and a black
                // navigation bar.
                ImmersionBar.with(Utils.getTopActivity()).apply {
                    transparentStatusBar()
                    hideBar(BarHide.FLAG_SHOW_BAR)
                    statusBarDarkFont(true)
                    navigationBarColorInt(Color.BLACK)
                }.init()
            }
        }
    }

    override fun setTitle(data: String) {

    }

    /**
     *  设置顶部工具栏文字（标题）
    */
    override fun changeTabBarToJS(data: String) {

    }

    /**
     * 改变内容区域背景
    */
    override fun changeAreaBarToJS(data: String) {

    }

    /**
     * 关闭
    */
    override fun closeWebView(data: String) {

    }

    /**
     * 回传用户id
    */
    override fun getUserByChatToJs(data: String, function: CallBackFunction) {
        // Sends Constant.user.userId as a string, whether or not a user is logged in.
        function.onCallBack(Constant.user.userId.toString())
    }
    /**
     * 播放提示音
     * @param data 传入json字符串
     * action：play（播放）release（停止）
     * url：提示音地址
     */
    override fun playSoundToJs(data: String) {
        try {
            val js = GsonUtils.fromJson(data, SoundBean::class.java)
            // "play" needs a non-empty url; "release" stops playback; any other action is ignored.
            if (js.action == "play" && js.url.isNotNullEmpty()) {//播放
                js.url?.let { url ->
                    jsBridgeView.playSound(url, {
                        //播放完成回调
                    })
                }
            } else if (js.action == "release") {//停止
                jsBridgeView.stopSound()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**首页调用*/
    override fun vibrateDeviceJS(data: String) {//震动
        // data is the vibration length as a whole number; non-numeric text makes toLong throw, and
        // nothing here catches it.
        vibrateDevice(Utils.getTopActivity(), data.toLong())
    }

    /**首页*/
    override fun isCanBackToJs(data: String) {
        // Sets the fragment's mainViewModel.isNormalBackFlow from data.toBoolean(); when
        // onJsBridgeFun is null nothing changes.
        onJsBridgeFun?.let {
            (it as Home2Fragment).mainViewModel.isNormalBackFlow.value = data.toBoolean()
        }
    }

    /** ----- h5发送 ----- */
    /**
     * 登录
     * @param data 字符串/json数据
    */
    override fun toLoginToJs(data: String) {
        // Login data is cleared before routing, so the login page starts with no stored user; data
        // is passed on as h5Path.
        Constant.cleanLoginInfo()
        // CLEAR_TOP with SINGLE_TOP reuses a login activity already on the back stack and removes
        // the activities above it.
        ARouter.getInstance().build("/mine/login")
            .withString("h5Path", data)
            .withTransition(com.valronia.middleware.R.anim.fade_in, com.valronia.middleware.R.anim.fade_out)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation()
    }

    /**
     * 设置用户信息
     * @param data 设置用户信息
    */
    override fun setUserInfoToJs(data: String, function: CallBackFunction) {
        try {
            // Parses the page's JSON straight into UserData and saves it through Constant.
            val userData = GsonUtils.fromJson(data, UserData::class.java)
            // An empty body makes fromJson return null; the !! then throws, the catch prints it,
            // and the callback is never called.
            Constant.saveUser(userData!!)
            // An empty string tells the page the user was saved.
            function.onCallBack("")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取用户信息
     * @param data 设置用户信息
     */
    override fun initUserInfoToJs(data: String, function: CallBackFunction) {
        // Logged-in users come back as JSON; otherwise the page receives an empty string.
        if (Constant.isLogin){
            function.onCallBack(GsonUtils.toJson(Constant.user))
        } else {
            function.onCallBack("")
        }
    }

    /**
     * 退出登录
     * @param data 字符串/json数据
    */
    override fun logoutToJs(data: String) {
        // Same clear-and-route as toLoginToJs, but without the fade transition.
        Constant.cleanLoginInfo()
        ARouter.getInstance().build("/mine/login")
            .withString("h5Path", data)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation()
    }

    /**
     * 跳转tab
     * @param data Int
    */
    override fun toSwitchTabJs(data: String) {
        // Only integer text posts an event, e.g. "2" posts CommonDataBean(index = 2); "abc" posts
        // nothing.
        val index = data.toIntOrNull()
        if (index != null) {
            EventBus.getDefault().post(CommonDataBean(index = index))
        }
    }

    /**
     * 隐藏tab
     * @param data 字符串/json数据
     */
    override fun isShowTabToJs(data: String) {
        // Posts the tab bar flag; any text other than "true" sends false.
        EventBus.getDefault().post(CommonDataBean(tabBar = data.toBoolean()))
    }

    /**
     * h5交互
     * @param data 字符串/json数据
    */
    override fun toMainJs(data: String) {
        // data is ignored; the event only carries isToMain = true.
        EventBus.getDefault().post(CommonDataBean(isToMain = true))
    }

    /**
     * 扫码
     * @param data 字符串/json数据
    */
    override fun toScanJs(data: String) {
        val permission = mutableListOf<String>()
        permission.add(Manifest.permission.CAMERA)
        val message = "扫描二维码需要获取您的相机权限"
        // Either branch leads to getCameraPermission, which requests the camera and opens the scan
        // page on grant.
        if (!PermissionApi.isGrantedPermissions(Utils.getTopActivity(),
                permission) && message.isNotBlank()) {
            if (message.isNotBlank()){
                getCameraPermission()
            }
        } else {
            //已经授权
            getCameraPermission()
        }
    }

    /**
     * 申请相机权限，同意后进入扫码页
    */
    fun getCameraPermission() {
        val permission = mutableListOf<String>()
        permission.add(Manifest.permission.CAMERA)
        // Uses the middleware PermissionUtils here, while other handlers use
        // SelectPhotoUtils.requestPermission.
        AppPermissionUtils.requestPermission(Utils.getTopActivity(), permission,
            {
                // On grant, opens the scan page at RouteAddress.HomeModule.HOME_SCAN_CES.
                ARouter.getInstance().build(RouteAddress.HomeModule.HOME_SCAN_CES)
                    .navigation()
            },
            {
                // On denial, sends a DeniedBean with action toScan.
                val bean = DeniedBean(result = DeniedBean.Payload(action = "toScan", success = true))
                jsBridgeView.send(GsonUtils.toJson(bean))
            }
        )
    }

    /**
     * 申请读取权限后选择本地pdf
    */
    fun openPDFPage() {
        val permission = mutableListOf<String>()
        // On API 33 and up READ_MEDIA_IMAGES is requested, and before that READ_EXTERNAL_STORAGE.
        permission.add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
        SelectPhotoUtils.requestPermission(Utils.getTopActivity(), permission,
            {
                // The picked files go to selectMultiplePdf; denial does nothing and sends no
                // reply.
                jsBridgeView.chooseFile { selectMultiplePdf(it) }
            },
            { }
        )
    }

    /**
     * 选择多个pdf文件后回传H5
    */
    fun selectMultiplePdf(list: List<LocalMedia>) {
        // An empty selection sends nothing to the page.
        if (list.isNotEmpty()) {
            // The conversion runs in viewModelScope, so it is cancelled if the ViewModel is
            // cleared before it finishes.
            viewModelScope.launch {
                val files = list.map { media -> convertLocalMediaToBase64(media) }
                jsBridgeView.send(GsonUtils.toJson(files))
            }
        }
    }

    /**
     * 读取本地文件并转为Base64（无换行），读取失败返回null
    */
    private fun convertLocalMediaToBase64(media: LocalMedia): String? {
        // The path comes from getImagePath; a missing or unreadable file skips reading and returns
        // null.
        val file = File(getImagePath(media))
        var base64: String? = null
        if (file.exists() && file.canRead()) {
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream(file)
                // Reads the whole file into memory; NO_WRAP keeps the output on one line, e.g.
                // bytes "abc" become "YWJj".
                base64 = Base64.encodeToString(stream.readBytes(), Base64.NO_WRAP)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Closing in finally releases the stream after a read error as well as after
                // success.
                stream?.close()
            }
        }
        return base64
    }

    /**
     * 获取本地pdf
     * void
   */
    private fun getLocalPdf(data: String) {
        val permission = mutableListOf<String>()
        // Same API 33 split as openPDFPage, so the check and the request ask for the same
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val message = "选择本地文件需要读取手机上的文件资源, 所以需要获取手机的读取存储权限".toString()
        // The explanation dialog appears only when permission is missing; confirming it goes on to
        // the request in openPDFPage.
        if (!PermissionUtils.isGranted(*permission.toTypedArray()) &&
            message.toString().isNotBlank()){
            GeneralDialog.showDialog(
                Utils.getTopActivity(),
                "申请权限说明",
                message = message,
                confirmButtonText = "好的",
                onConfirm = {
                    openPDFPage()
                },
                isShowAuthorizationHint = true
            )
        } else{
            // Already granted: skips the dialog and goes straight to the file picker.
            openPDFPage()
        }
    }

    /**
     * 打开pdf
     * @param path 文件路径
     */
    private fun openPdf(path: String) {
        // Wraps the path in a PdfOption with the other three fields null, serialises it, and hands
        // the JSON to startPdfViewer with the top activity.
        GsonUtils.toJson(PdfOption(path, null, null, null))
            .startPdfViewer(Utils.getTopActivity())
    }
}
