/*
 * Connects the home page's H5 content to native Android features. Each JsBridgeBack override
 * parses the JSON string that JS sends with GsonUtils, then acts through the top activity, ARouter
 * routes, EventBus posts or permission helpers. It answers either through that call's
 * CallBackFunction or by pushing a JSON bean through jsBridgeView.send. jsBridgeView must be
 * assigned before any handler runs, and onJsBridgeFun gives access to the hosting fragment's
 * loading indicator, activity results and main view model. Most handlers catch and print parse
 * errors, so a malformed request simply gets no reply.
 */
package com.valronia.home.viewmodel

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.glide.GlideUtil
import com.velrovan.mvvmfast.ktx.netCatch
import com.velrovan.mvvmfast.ktx.next
import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.utils.ContextUtil
import com.velrovan.mvvmfast.utils.getString
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.velrovan.mvvmfast.utils.Utils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valronia.android.WxBody
import com.valronia.android.payWx
import com.valronia.home.fragment.HomeVebViewFragment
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
import com.valronia.middleware.bean.h5.JsThirdPage
import com.valronia.middleware.bean.h5.LocationBean
import com.valronia.middleware.bean.h5.PermissionBean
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
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.widget.picture.SelectPhotoUtils
import com.valronia.widget.picture.SelectPhotoUtilsKt.getImagePath
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Every handler reads Utils.getTopActivity() when it runs, so it acts on whichever activity is in
 * front at that moment rather than on one held by the model.
 */
class HomeVebVIewViewModel:CommonViewModel(),HHJsBridgeWebView.JsBridgeBack {

    /**
     * Several handlers cast this with as HomeVebViewFragment?, so it must be null or a
     * HomeVebViewFragment; any other non-null implementation makes those casts throw
     * ClassCastException.
     */
    var onJsBridgeFun: OnJsBridgeFun? = null
 //键盘高度
    val  keyboardHeight = MutableStateFlow(0)
    //提交订单号
    val orderNumFlow = MutableStateFlow("")
    /**
     * This is lateinit and almost every handler replies through it, so any bridge call that
     * arrives before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var jsBridgeView: HHJsBridgeWebView

    //控制全屏
    override fun autoFullScreenJS(data: String) {
        // String.toBoolean is true only for "true" in any letter case; any other text, including
        // an empty string, is treated as leaving full screen.
        val isFullScreen = data.toBoolean()
        // The orientation is fixed rather than sensor-driven: landscape while in full screen,
        // portrait otherwise.
        Utils.getTopActivity().requestedOrientation =
            if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (isFullScreen) {
            // Full screen hides only the status bar; the portrait branch shows the bars again with
            // dark status text and a black navigation bar.
            ImmersionBar.with(Utils.getTopActivity())
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init()
        } else {
            ImmersionBar.with(Utils.getTopActivity())
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.BLACK)
                .init()
        }
    }
    //下载appjs
    override fun downloadAppToJs(data: String) {
        try {
            // mode selects the action; a mode outside download, install and cancel matches no
            // branch and does nothing.
            val downloadPathBean = GsonUtils.fromJson(data, DownloadPathBean::class.java)
            when(downloadPathBean.mode){
                "download" ->{
                    downloadApp(downloadPathBean.fileUrl,Utils.getTopActivity(),jsBridgeView)
                }
                "install" ->{
                    Utils.installApp(downloadPathBean.fileUrl)
                }
                "cancel" ->{
                    // The safe call makes cancel a no-op when no download job exists yet.
                    downloadJob?.cancel()
                }
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }
    //获取环境配置
    override fun getEvnConfigJS(function: CallBackFunction) {
        // A non-empty value stored under current_env takes priority over the label derived from
        // the URL.
        val currentEnv = getString("current_env")
        // The label is chosen by which known H5 URL Http.H5_URL equals; any URL not listed falls
        // through to the last label.
        val envName = when (Http.H5_URL) {
            Http.H5_DEMO_URL -> "演示环境"
            Http.H5_KS_URL -> "MultiAgent环境"
            Http.H5_PRO_URL -> "生产环境"
            else -> "测试环境"
        }
        val env = if (!currentEnv.isNotNullEmpty()) envName else currentEnv
        // The reply holds the label together with the API base URL and the H5 URL, so the page can
        // show which servers it is using.
        function.onCallBack(GsonUtils.toJson(EnvBean(env, BuildConfig.BASE_URL, Http.H5_URL)))
    }
    //跳转环境配置页
    override fun toEvnConfigPageJS() {
        val activity = Utils.getTopActivity()
        // The top activity is passed to navigation so the fade transition can play from it.
        ARouter.getInstance().build("/middleware/evnConfig/activity")
            .withTransition(R.anim.fade_in, R.anim.fade_out)
            .navigation(activity)
    }
    //申请权限
    override fun getPermissionToJs(data: String) {
        // granted and denied are built once because several permission branches share them; both
        // reply with a PermissionBean keyed by the requested name.
        val granted = {
            val json = GsonUtils.toJson(
                PermissionBean(data, PermissionBean.Payload(true))
            )
            jsBridgeView.send(json)
        }
        val denied = {
            /*
             * A payload without success set signals denial, and data becomes the id so JS can match its
             * request.
             */
            val json = GsonUtils.toJson(
                PermissionBean(data, PermissionBean.Payload())
            )
            jsBridgeView.send(json)
        }
        // Only notification, camera and voice act. photo and any unknown name send no reply, and
        // the notification branch opens the helper without reporting a result back to JS.
        when(data){
            "notification" ->{
                NotificationPermissionHelper(Utils.getTopActivity()).openNotification()
            }
            "camera" ->{
                val permissions = mutableListOf<String>()
                permissions.add(Permission.CAMERA)
                // The camera request passes the application context, while the other requests in
                // this class pass the top activity.
                SelectPhotoUtils.requestPermission(ContextUtil.getContext(),permissions,granted,{ denied() })
            }
            "voice" ->{
                SelectPhotoUtils.openRecord(Utils.getTopActivity(),null,granted,denied)
            }
            "photo" ->{

            }

        }
    }
    //支付
    override fun wxPay(data: String, function: CallBackFunction) {
        try {
            // payCreate receives the payment id and two callbacks: the first gets the order bean
            // used to start the payment, and the value from the second is sent to JS as an
            // H5PayBean tagged wxPay.
            val wxPayBean = GsonUtils.fromJson(data, WxPayBean::class.java)
            payCreate(wxPayBean.paymentId,{ bean ->
                // Set before payment starts, so the order number is already in place when anything reacts
                // to it.
                orderNumFlow.value = bean.orderNum
                // Uses whichever activity is on top at call time.
                Utils.getTopActivity().payWx(
                    WxBody(
                        bean.appId,
                        bean.nonceStr,
                        bean.packageValue,
                        bean.partnerId,
                        bean.prepayId,
                        bean.sign,
                        bean.timeStamp
                    ),
                )
            },{
                // Sent without a thread switch, so callers must already be on the main thread.
                jsBridgeView.send(GsonUtils.toJson(H5PayBean("wxPay", it)))
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //分享微信朋友圈
    override fun shareTextToWxTimelineJs(data: String) {
        try {
            val wxShareBean = GsonUtils.fromJson(data, WxShareBean::class.java)
            // The parsed url and title go straight to the timeline share; a parse error is printed
            // and nothing is shared.
            shareTextRoWxPYQ(Utils.getTopActivity(),wxShareBean.url,wxShareBean.title)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //跳小程序
    override fun toMiniProgramJs(data: String) {
        try {
            val wxShareBean = GsonUtils.fromJson(data, WxMiniBean::class.java)
            // path and userName from the payload select the mini program page to open.
            toMiniProgram(Utils.getTopActivity(), wxShareBean.path, wxShareBean.userName)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //保存pdf
    override fun savePdfToJs(data: String) {
        val permissions = mutableListOf<String>()
        // Write permission is requested before every PDF save, whatever the Android version.
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        SelectPhotoUtils.requestPermission(Utils.getTopActivity(),permissions,{
            // The top activity is read when this runs, not at construction.
            val topActivity = Utils.getTopActivity()
            // data is passed to downloadFile unchanged, together with the bridge view.
            downloadFile(data, topActivity, jsBridgeView)
        },{
            /**
             * The flag is ignored, so JS always receives a savePdf denial with true.
             */
            val json = GsonUtils.toJson(
                DeniedBean(
                    payload = DeniedBean.Payload("savePdf", true)
                )
            )
            jsBridgeView.send(json)
        })
    }
    //分享文件到微信好友
    override fun shareFileToWxSessionJs(data: String) {
        try {
            val wxShareBean = GsonUtils.fromJson(data, WxShareBean::class.java)
            val pdfUrl = wxShareBean.url
            val title =  wxShareBean.title

            (onJsBridgeFun as HomeVebViewFragment?)?.showLoading()
            // downloadPdf reports through two callbacks: the first receives a message string and
            // acts only when it is non-empty, and the second receives the local path of the
            // downloaded file.
            downloadPdf(pdfUrl,Utils.getTopActivity(),{
                try {
                    if (it.isNotNullEmpty()){
                        (onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()
                        ToastUtils.showLong("分享下载失败：$it")
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            },{ p1 ->
                // Loading is dismissed first, even when the file turns out to be missing.
                onJsBridgeFun?.dismissLoading()
                //调用微信api
                val pictureFile = File(p1)
                // The context is taken again here because the download finishes later, and the top
                // activity may have changed since the request.
                val context = Utils.getTopActivity()
                // Stays null when the file does not exist, so shareFileToWx then gets only the raw path.
                var uri: String? = null
                if (pictureFile.exists()) {
                    // WeChat needs read access to the file through the FileProvider uri
                    val dataUri = FileProvider.getUriForFile(
                        context,
                        "${Utils.getTopActivity().packageName}.fileprovider",
                        pictureFile
                    )
                    // The read grant is made for the com.tencent.mm package only, and only for
                    // this one content URI.
                    context.grantUriPermission(
                        "com.tencent.mm",
                        dataUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    uri = dataUri.toString()
                }
                // The raw path and the optional content URI are both passed to shareFileToWx,
                // together with the title from the request.
                shareFileToWx(Utils.getTopActivity(), p1, uri, title)
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //分享wxUrl
    override fun shareWebpageToWxTimelineJs(data: String) {
        try{
            val wxShareBean = GsonUtils.fromJson(data, WxShareBean::class.java)
            shareUrlRoWxPYQ(Utils.getTopActivity(),wxShareBean.url,wxShareBean.title)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //打开相机
    override fun toScanJs(data: String) {
        val permissions = mutableListOf<String>()
        permissions.add(Permission.CAMERA)
        // Both branches call getCameraPermission, so the request runs whether or not the camera is
        // already granted.
        if (!XXPermissions.isGranted(Utils.getTopActivity(), permissions) && "扫描二维码需要获取您的相机权限".isNotBlank()) {
            getCameraPermission()
        } else {
           getCameraPermission()
        }
    }
    //申请相机权限
    fun getCameraPermission(){
        val permissions = mutableListOf<String>()
        permissions.add(Permission.CAMERA)
        SelectPhotoUtils.requestPermission(Utils.getTopActivity(),permissions,{
            // The top activity is passed to navigation so ARouter can play the fade transition from
            // that activity.
            val currentActivity = Utils.getTopActivity()
            // isInput false opens the scanner route in its scan mode rather than its input mode,
            // with the same fade transition used elsewhere.
            ARouter.getInstance().build("/middleware/activity/scan")
                .withTransition(com.valronia.middleware.R.anim.fade_in, com.valronia.middleware.R.anim.fade_out)
                .withBoolean("isInput", false)
                .navigation(currentActivity)
        },{
            /**
             * The flag is ignored, so JS always receives the same scanQrcode denial payload.
             */
            val deniedJson = GsonUtils.toJson(
                DeniedBean(payload = DeniedBean.Payload("scanQrcode", true))
            )
            jsBridgeView.send(deniedJson)
        })
    }
    //保存文件到本地
    override fun savePicToJs(data: String) {
        // The URL is built before the blank check. For example, data "a.jpg" gives Http.PIC_URL
        // followed by "/a.jpg".
        val picUrl = Http.PIC_URL + '/' + data
        val activity = Utils.getTopActivity()
        // A blank name skips both the permission request and the image load, and JS gets the
        // default payload at once. This is the same payload that onLoadFailed sends.
        if (data.isBlank()) {
            val json = GsonUtils.toJson(
                PicSaveSuccessBean(
                    payload = PicSaveSuccessBean.Payload()
                )
            )
            jsBridgeView.send(json)
        } else {
            val permissions = mutableListOf<String>()
            permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
            SelectPhotoUtils.requestPermission(activity,permissions,{
                // Glide loads asynchronously, so saving and the JS reply happen later in the target.
                GlideUtil.getInstance().loadUrlSimpleTarget(
                    picUrl,
                    object : GlideUtil.GlideUtilSimpleTarget {
                        override fun onResourceReady(drawable: Drawable?) {
                            // A null or unconvertible drawable returns silently, so JS gets no reply in that case.
                            val bitmap = drawable?.toBitmap() ?: return
                            // The millisecond timestamp keeps file names distinct between saves.
                            saveBitmap(activity, bitmap, "${activity.cacheDir.path}/${System.currentTimeMillis()}.jpeg")

                            // The message with code 200 is the success signal JS receives once the
                            // bitmap has been written to the cache directory.
                            val json = GsonUtils.toJson(
                                PicSaveSuccessBean(
                                    payload = PicSaveSuccessBean.Payload("保存成功", 200)
                                )
                            )
                            jsBridgeView.send(json)
                        }

                        /**
                         * The default payload tells JS the save failed.
                         */
                        override fun onLoadFailed() {
                            val json = GsonUtils.toJson(
                                PicSaveSuccessBean(payload = PicSaveSuccessBean.Payload())
                            )
                            jsBridgeView.send(json)
                        }
                    }
                )
            },{
                /**
                 * The flag is ignored, so JS always receives a savePic denial with true.
                 */
                val json = GsonUtils.toJson(
                    DeniedBean(
                        payload = DeniedBean.Payload("savePic", true)
                    )
                )
                jsBridgeView.send(json)
            })
        }
    }
    // 以下方法在首页不处理
    override fun redirectTo(data: String) {
    }
    override fun setTitle(data: String) {
    }
    override fun changeAreaBarToJS(data: String) {
    }
    override fun changeTabBarToJS(data: String) {
    }
    override fun closeWebView(data: String) {
    }
    override fun isCloseWebView(data: String) {
    }
    //是否显示tab
    override fun isShowTabToJs(data: String) {
        // Only isShowTab is set, so the other CommonDataBean fields keep their defaults for any
        // EventBus subscriber.
        EventBus.getDefault().post(
            CommonDataBean(
                isShowTab = data.toBoolean()
            )
        )
    }
    //打开语音
    override fun voiceStartToJs(data: String, function: CallBackFunction) {
        try {
            // type decides the action; any value other than start or stop leaves the callback
            // uncalled.
            val voiceBean = GsonUtils.fromJson(data, VoiceBean::class.java)
            if (voiceBean.type=="start"){
                // flag records whether RECORD_AUDIO was already granted and is handed to
                // startRecording.
                var flag = true
                if (!PermissionUtils.isGranted(Permission.RECORD_AUDIO)) {
                    flag = false
                    val voiceStatusBean = VoiceBean(
                        type = "voiceStart",
                        payload = VoiceBean.Payload(
                            hasPermission = false
                        )
                    )
                    val json = GsonUtils.toJson(voiceStatusBean)
                    val deniedBean = DeniedBean(
                        payload = DeniedBean.Payload(
                            type = "voiceStart",
                            value = true,
                        )
                    )
                    // Without permission, JS first receives the denial bean and then the
                    // voiceStart status with hasPermission false. startRecording is still called
                    // afterwards, with flag false.
                    jsBridgeView.send(GsonUtils.toJson(deniedBean))
                    jsBridgeView.send(json )
                }
                // startRecording takes three callbacks: one for audio chunks, one for the finished
                // file, which is uploaded under the request's id, and one for the connection
                // result.
                jsBridgeView.startRecording(flag,{
                    sendVoiceChunk(it, jsBridgeView::send)
                },{
                    uploadVoiceFile(it, voiceBean.id, jsBridgeView::send)
                },{ value ->
                    /**
                     * Replies through the page's own callback, not through send, with the connection result.
                     */
                    val json = GsonUtils.toJson(VoiceStatusBean("voiceStartConnect", value))
                    function.onCallBack(json)
                })
            }else if (voiceBean.type=="stop"){
                // The stop reply is sent as soon as stopRecording returns, always with true.
                jsBridgeView.stopRecording()
                function.onCallBack(GsonUtils.toJson(
                    VoiceStatusBean("voiceStopConnect", true)
                ))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //拍照
    override fun takePhotoToJs(function: CallBackFunction) {
        // The upload helper receives both the one-shot callback and send, so it can answer the
        // call and also push messages later.
        jsBridgeView.takePhoto({
            uploadTakenPhoto(it, function::onCallBack, jsBridgeView::send)
        },{
            ToastUtils.showLong("拍照启动失败：$it")
        })
    }
    //选择图片
    override fun selectOnePicToJs(data: String, function: CallBackFunction) {
        // The chosen photo is uploaded and the result goes back only through this call's callback.
        jsBridgeView.chooseOnePhoto({
            uploadChosenPhoto(it, function::onCallBack)
        },{
            ToastUtils.showLong("相册打开失败：$it")
        })
    }
    //选择多张图纸
    override fun selectMultiplePicToJs(data: String, function: CallBackFunction) {
        // Missing or malformed JSON falls back to the ChooseMutPayload defaults, so the picker
        // still opens with its default maximum.
        val selectPhotoMax = try {
            GsonUtils.fromJson(data, ChooseMutPayload::class.java)
        } catch (e: Exception) {
           ChooseMutPayload()
        }
        // The raw data string is passed on together with the parsed payload, so the upload step
        // can echo the request back in its messages.
        jsBridgeView.chooseMultiplePhotos(selectPhotoMax.max_length, { medias ->
            sendAndUploadPictures(medias, data, selectPhotoMax, jsBridgeView::send)
        },{
            ToastUtils.showLong("相册打开失败：$it")
        })
    }
    //选择多个pdf
    fun selectMultiplePdf(uri: List<LocalFileBean>) = selectMultiplePdf(uri, jsBridgeView::send)
    //获取用户id
    override fun getUserByChatToJs(data: String, function: CallBackFunction) {
        // The user id stored in Constant is sent as plain text, not as JSON.
        function.onCallBack(Constant.user.userId.toString())
    }
    //保存h5传来的用户信息
    override fun setUserInfoToJs(data: String, function: CallBackFunction) {
        try {
            // Only a successful parse reaches saveUser and the empty reply; on failure the
            // callback is never invoked, so JS gets no answer.
            val userData = GsonUtils.fromJson(data, UserData::class.java)
            Constant.saveUser(userData)
            function.onCallBack("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //获取地址
    override fun getLocationJs(function: CallBackFunction) {
        // LocationHelper calls the lambda with longitude first and latitude second, the reverse of
        // LocationBean's argument order.
        LocationHelper.getLocationCoordinate(Utils.getTopActivity()) { lon, lat ->
            // Any Number is widened to Double so both coordinates serialize the same way, e.g. Int 30
            // becomes 30.0.
            val latDouble = lat.toDouble()
            val lonDouble = lon.toDouble()
            Log.e("location", "$latDouble --- $lonDouble")

            val locationJson = GsonUtils.toJson(
                LocationBean(
                    latitude = latDouble,
                    longitude = lonDouble
                )
            )
            // Replies through this call's own bridge callback, not through jsBridgeView.send.
            function.onCallBack(locationJson)
        }
    }
    //登录
    override fun toLoginToJs(data: String) {
        // Login data is cleared before routing. CLEAR_TOP with SINGLE_TOP brings back an existing
        // login activity instead of stacking a new one, and h5Path passes the page path to it.
        Constant.cleanLoginInfo()
        ARouter.getInstance().build("/mine/login").withString("h5Path",data).withTransition(R.anim.fade_in, R.anim.fade_out).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation()
    }
    //退出登录
    override fun logoutToJs(data: String) {
        Constant.cleanLoginInfo()
        // Same route and flags as toLoginToJs, but without the fade transition.
        ARouter.getInstance().build("/mine/login").withString("h5Path",data).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation()
    }
    //获取keyWindow高度
    override fun getKeyBoardHeightJS(function: CallBackFunction) {
        // The stored height is divided by display density. For example, 840 at density 2.625 gives
        // 320.0, which is sent as the string "320.0".
        keyboardHeight.value?.toFloat()?.let {
            it / ContextUtil.getContext().resources.displayMetrics.density
        }.toString().let { function.onCallBack(it) }
    }
    //振动
    override fun vibrateDeviceJS(data: String) {
        // data must be whole-number text, because toLong throws on anything else and nothing here
        // catches it.
        vibrateDevice(Utils.getTopActivity(), data.toLong())
    }
    //初始化h5用户信息
    override fun initUserInfoToJs(data: String, function: CallBackFunction) {
        // When logged out, JS receives an empty string instead of a serialized user.
        if (Constant.isLogin) {
            function.onCallBack(GsonUtils.toJson(Constant.user))
        } else {
            function.onCallBack("")
        }
    }
    //获取渠道
    override fun getChannelToJs(function: CallBackFunction) {
        // The channel comes from getRealChannel and is sent as plain text.
        function.onCallBack(getRealChannel())
    }
    //播放语音
    override fun playSoundToJs(data: String) {
        try {
            val soundBean = GsonUtils.fromJson(data,SoundBean::class.java)
            // Only play with a non-empty URL, or release, does anything; the inner null check
            // narrows url to non-null for playSound.
            if (soundBean.action == "play" && soundBean.url.isNotNullEmpty()) {
                val soundUrl = soundBean.url
                if (soundUrl!=null){
                    jsBridgeView.playSound(soundUrl,{
                        /**
                         * Sends the fixed id playSound with a default payload to acknowledge playback to JS.
                         */
                        val json = GsonUtils.toJson(
                            SoundBackBean(
                                id = "playSound",
                                payload = SoundBackBean.Payload()
                            )
                        )
                        jsBridgeView.send(json)
                    })
                }

            } else if (soundBean.action == "release") {
                jsBridgeView.stopSound()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //切换tab
    override fun toSwitchTabJs(data: String) {
        // Data that is not an integer is ignored, so no tab switch is posted.
        data.toIntOrNull()?.let {
            EventBus.getDefault().post(
                CommonDataBean(
                    index = it
                )
            )
        }

    }
    //返回主页面
    override fun toMainJs(data: String) {
        // data is not used; every call posts the same toMain event.
        EventBus.getDefault().post(
            CommonDataBean(
                toMain = true
            )
        )
    }
    //进入第三方页面
    override fun goThirdPageToJs(data: String) {
        try {
            // thirdUrl, title and isShowTitle are passed as extras to the launcher route.
            val jsThirdPage = GsonUtils.fromJson(data, JsThirdPage::class.java)
            ARouter.getInstance().build("/app/launcher").withString("url",jsThirdPage.thirdUrl).withString("title", jsThirdPage.title).withBoolean("isShowTitle", jsThirdPage.isShowTitle).navigation()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }
    //跳转tx小程序
    override fun toTxMiniProgramJs(data: String) {
        try {
            val wxMiniBean = GsonUtils.fromJson(data, WxTxMiniBean::class.java)
            // type "1" or "2" picks between two fixed mini program ids; any other type does
            // nothing.
            if (wxMiniBean.type == "1") {
                toMiniProgram(
                    Utils.getTopActivity(),
                    wxMiniBean.path,
                    "YOUR_MINI_PROGRAM_ORIGINAL_ID_1"
                )
            } else if (wxMiniBean.type == "2") {
                toMiniProgram(
                    Utils.getTopActivity(),
                    wxMiniBean.path,
                    "YOUR_MINI_PROGRAM_ORIGINAL_ID_2"
                )
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //是否h5上还有返回页面
    override fun isCanBackToJs(data: String) {
        (onJsBridgeFun as HomeVebViewFragment?)?.let {
            // The fragment's main view model holds whether the page can still go back, and it is
            // set from data.toBoolean, so any text other than "true" gives false.
            it.mainViewModel.isNormalBackFlow.value = data.toBoolean()
        }
    }
    //直接打开pdf页面
    override fun openPdfJs(data: String) {
        try {
            (onJsBridgeFun as HomeVebViewFragment?)?.showLoading()
            // The message callback always hides loading, and it shows a toast only when the
            // message is non-empty.
            downloadPdf(data,Utils.getTopActivity(),{
                try {
                    (onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()
                    if (it.isNotNullEmpty()){
                        ToastUtils.showLong(it)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            },{ path ->
                /**
                 * The loading indicator is hidden before routing so it is not left showing behind the preview.
                 */
                (onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()

                // The downloaded file's local path is the only extra the preview route receives.
                ARouter.getInstance().build("/middleware/pdf/preview")
                    .withString("path", path)
                    .navigation()
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //选择本地pdf
    fun openPDFPage(){
        val permission = mutableListOf<String>()
        // On Android 13 (TIRAMISU) and above, READ_MEDIA_IMAGES is requested in place of
        // READ_EXTERNAL_STORAGE.
        permission.add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Permission.READ_MEDIA_IMAGES else Permission.READ_EXTERNAL_STORAGE)

        // The denial callback is empty, so a refused permission ends silently and JS gets no
        // reply.
        SelectPhotoUtils.requestPermission(Utils.getTopActivity(),permission,{
            /**
             * If onJsBridgeFun is null, nothing is launched; the result reaches the fragment under request
             * code 1008.
             */
            val selectPdf = Intent(Intent.ACTION_GET_CONTENT)
            selectPdf.type = "application/pdf"
            // Several PDFs may be chosen at once, so the result can carry multiple URIs.
            selectPdf.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            // 1008: request code for the PDF picker result
            (onJsBridgeFun as HomeVebViewFragment?)?.startActivityForResult(
                selectPdf,
                1008
            )
        },{})

    }
    //获取本地pdf
    override fun getLocalPdfJs(data: String) {
        val permission = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permission.add(Permission.READ_MEDIA_IMAGES)
        }else{
            permission.add(Permission.READ_EXTERNAL_STORAGE)
        }
        // The explanation dialog appears only when the permission is missing; its confirm button
        // calls openPDFPage, which then makes the actual request.
        if (!PermissionUtils.isGranted(*permission.toTypedArray()) && "选择本地文件需要读取手机上的文件资源, 所以需要获取手机的读取存储权限".isNotBlank()) {
            if ("选择本地文件需要读取手机上的文件资源, 所以需要获取手机的读取存储权限".isNotBlank()) {
                GeneralDialog.showDialog(
                    Utils.getTopActivity(),
                    "申请权限说明",
                    "选择本地文件需要读取手机上的文件资源, 所以需要获取手机的读取存储权限",
                    confirmText = "好的",
                    confirmClick = { openPDFPage() },
                    cancelable = true,
                    showCancel = false
                )
            }
        } else {
            // When the permission is already granted, openPDFPage runs at once and its request
            // succeeds without a prompt.
            openPDFPage()
        }
    }

    // Implemented by the fragment hosting the JS bridge page
    interface OnJsBridgeFun {
        /**
         * This is the only method the host must provide; showLoading and startActivityForResult
         * are reached through the HomeVebViewFragment cast instead.
         */
        fun dismissLoading()
    }
}
