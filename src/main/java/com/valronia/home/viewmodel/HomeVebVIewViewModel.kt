package com.valronia.home.viewmodel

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
import com.blankj.utilcode.util.ToastUtils
import com.velrovan.mvvmfast.utils.Utils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valronia.home.fragment.HomeVebViewFragment
import com.valronia.middleware.BuildConfig
import com.valronia.middleware.R
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.bean.event.CommonDataBean
import com.valronia.middleware.bean.h5.ChooseMutPayload
import com.valronia.middleware.bean.h5.DeniedBean
import com.valronia.middleware.bean.h5.DownloadPathBean
import com.valronia.middleware.bean.h5.EnvBean
import com.valronia.middleware.bean.h5.JsThirdPage
import com.valronia.middleware.bean.h5.PicSaveSuccessBean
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
import com.valronia.middleware.utils.PermissionUtils as AppPermissionUtils
import com.valronia.middleware.utils.getRealChannel
import com.valronia.middleware.utils.isNotNullEmpty
import com.valronia.middleware.utils.shareTextRoWxPYQ
import com.valronia.middleware.utils.shareUrlRoWxPYQ
import com.valronia.middleware.utils.toMiniProgram
import com.valronia.middleware.utils.vibrateDevice
import com.valronia.widget.GeneralDialog
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.widget.picture.SelectPhotoUtils
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class HomeVebVIewViewModel:CommonViewModel(),HHJsBridgeWebView.JsBridgeBack {

    var onJsBridgeFun: OnJsBridgeFun? = null
 //键盘高度
    val  keyboardHeight = MutableStateFlow(0)
    //提交订单号
    val orderNumFlow = MutableStateFlow("")
    lateinit var jsBridgeView: HHJsBridgeWebView

    //控制全屏
    override fun autoFullScreenJS(data: String) {
        val isFullScreen = data.toBoolean()
        Utils.getTopActivity().requestedOrientation =
            if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (isFullScreen) {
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
            val downloadPathBean = GsonUtils.fromJson(data, DownloadPathBean::class.java)
            when(downloadPathBean.mode){
                "download" ->{
                    downloadApp(downloadPathBean.fileUrl,Utils.getTopActivity(),jsBridgeView)
                }
                "install" ->{
                    Utils.installApp(downloadPathBean.fileUrl)
                }
                "cancel" ->{
                    downloadJob?.cancel()
                }
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }
    //获取环境配置
    override fun getEvnConfigJS(function: CallBackFunction) {
        val currentEnv = getString("current_env")
        val envName = when (Http.H5_URL) {
            Http.H5_DEMO_URL -> "演示环境"
            Http.H5_KS_URL -> "MultiAgent环境"
            Http.H5_PRO_URL -> "生产环境"
            else -> "测试环境"
        }
        val env = if (!isNotNullEmpty(currentEnv)) envName else currentEnv
        function.onCallBack(GsonUtils.toJson(EnvBean(env, BuildConfig.BASE_URL, Http.H5_URL)))
    }
    //跳转环境配置页
    override fun toEvnConfigPageJS() {
        val activity = Utils.getTopActivity()
        ARouter.getInstance().build("/middleware/evnConfig/activity")
            .withTransition(R.anim.fade_in, R.anim.fade_out)
            .navigation(activity)
    }
    //申请权限
    override fun getPermissionToJs(data: String) {
        when(data){
            "notification" ->{
                NotificationPermissionHelper(Utils.getTopActivity()).openNotification()
            }
            "camera" ->{
                val permissions = mutableListOf<String>()
                permissions.add(Permission.CAMERA)
                SelectPhotoUtils.requestPermission(ContextUtil.getContext(),permissions,{},{ this.getPermissionToJs(data) })
            }
            "voice" ->{
                SelectPhotoUtils.openRecord(Utils.getTopActivity(),null,{},{ this.getPermissionToJs(data) })
            }
            "photo" ->{

            }

        }
    }
    //支付
    override fun wxPay(data: String, function: CallBackFunction) {
        try {
            val wxPayBean = GsonUtils.fromJson(data, WxPayBean::class.java)
            payCreate(wxPayBean.paymentId,{
                orderNumFlow.value = it  },{
                toWXPay(it)
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //分享微信朋友圈
    override fun shareTextToWxTimelineJs(data: String) {
        try {
            val wxShareBean = GsonUtils.fromJson(data, WxShareBean::class.java)
            shareTextRoWxPYQ(Utils.getTopActivity(),wxShareBean.url,wxShareBean.title)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //跳小程序
    override fun toMiniProgramJs(data: String) {
        try {
            val wxShareBean = GsonUtils.fromJson(data, WxMiniBean::class.java)
            toMiniProgram(Utils.getTopActivity(), wxShareBean.path, wxShareBean.userName)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //保存pdf
    override fun savePdfToJs(data: String) {
        val permissions = mutableListOf<String>()
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        SelectPhotoUtils.requestPermission(Utils.getTopActivity(),permissions,{
            downloadPdf(data, true)
        },{ this.savePdfToJs(data) })
    }
    //分享文件到微信好友
    override fun shareFileToWxSessionJs(data: String) {
        try {
            val wxShareBean = GsonUtils.fromJson(data, WxShareBean::class.java)
            val pdfUrl = wxShareBean.url
            val title =  wxShareBean.title

            (onJsBridgeFun as HomeVebViewFragment?)?.showLoading()
            downloadPdf(pdfUrl,Utils.getTopActivity(),{
                try {
                    if (isNotNullEmpty(it)){
                        (onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()
                        ToastUtils.showLong("分享下载失败：$it")
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            },{
                (onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()
                //调用微信api
                it?.let { it1 ->

                    sharePdf(Utils.getTopActivity(), it1,title)
                }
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
        AppPermissionUtils.requestPermission(Utils.getTopActivity(),permissions,{},{ this.getCameraPermission() })
    }
    //保存文件到本地
    override fun savePicToJs(data: String) {
        val picUrl = Http.PIC_URL + '/' + data
        val activity = Utils.getTopActivity()
        if (picUrl.isNullOrBlank()) {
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
                val code = activity?.getBarcode(picUrl)
                if (code == 1) {
                    savePicSuccess()
                } else {
                    savePicFail()
                }
            },{ this.savePicFail() })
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
        EventBus.getDefault().post(
            CommonDataBean(
                showTab = data.toBoolean()
            )
        )
    }
    //打开语音
    override fun voiceStartToJs(data: String, function: CallBackFunction) {
        try {
            val voiceBean = GsonUtils.fromJson(data, VoiceBean::class.java)
            if (voiceBean.type=="start"){
                var flag = true
                if (!PermissionUtils.isGranted(Permission.RECORD_AUDIO)) {
                    flag = false
                    val voiceStatusBean = VoiceBean(
                        type = "voiceStart",
                        payload = VoiceBean.Payload(
                            success = false
                        )
                    )
                    val json = GsonUtils.toJson(voiceStatusBean)
                    val deniedBean = DeniedBean(
                        payload = DeniedBean.Payload(
                            type = "voiceStart",
                            success = true,
                        )
                    )
                    jsBridgeView.send(GsonUtils.toJson(deniedBean))
                    jsBridgeView.send(json )
                }
                jsBridgeView.startRecording(flag,{
                    val voiceStatusBean = VoiceBean(
                        type = "voiceStart",
                        payload = VoiceBean.Payload(
                            text = null, success = it,
                        )
                    )
                    val json = GsonUtils.toJson(voiceStatusBean)
                    jsBridgeView.send(json)
                },{
                    val voiceStatusBean = VoiceBean(
                        type = "voiceStart",
                        payload = VoiceBean.Payload(
                            text = voiceBean.payload?.text+ "$it ", success = false
                        )
                    )
                    val json = GsonUtils.toJson(voiceStatusBean)
                    jsBridgeView.send(json)
                },{
                    function.onCallBack(it)
                })
            }else if (voiceBean.type=="stop"){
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
        jsBridgeView.takePhoto({
            function.onCallBack(it!![0])
        },{
            ToastUtils.showLong("拍照启动失败：$it")
        })
    }
    //选择图片
    override fun selectOnePicToJs(data: String, function: CallBackFunction) {
        jsBridgeView.chooseOnePhoto({
            function.onCallBack(it)
        },{
            ToastUtils.showLong("相册打开失败：$it")
        })
    }
    //选择多张图纸
    override fun selectMultiplePicToJs(data: String, function: CallBackFunction) {
        val selectPhotoMax = try {
            val fromJson = GsonUtils.fromJson(data, ChooseMutPayload::class.java)
            fromJson
        } catch (e: Exception) {
           ChooseMutPayload()
        }
        jsBridgeView.chooseMultiplePhotos(selectPhotoMax.max_length, { medias ->
            val images = medias.mapNotNull { convertLocalMediaToBase64(it) }
            jsBridgeView.send(GsonUtils.toJson(images))
        },{
            ToastUtils.showLong("相册打开失败：$it")
        })
    }
    //图片转base64，读取失败时返回null
    private fun convertLocalMediaToBase64(media: LocalMedia): String? {
        val file = File(getImagePath(media))
        var base64: String? = null
        if (file.exists() && file.canRead()) {
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(file)
                base64 = Base64.encodeToString(inputStream.readBytes(), Base64.NO_WRAP)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                inputStream?.close()
            }
        }
        return base64
    }
    //选择多个pdf
    fun selectMultiplePdf(uri: List<String?>) {
        if (uri.isNotEmpty()){
            viewModelScope.launch {
                jsBridgeView.send(GsonUtils.toJson(uri))
            }
        }
    }
    //获取用户id
    override fun getUserByChatToJs(data: String, function: CallBackFunction) {
        function.onCallBack(Constant.user.userId.toString())
    }
    //保存h5传来的用户信息
    override fun setUserInfoToJs(data: String, function: CallBackFunction) {
        try {
            val userData = GsonUtils.fromJson(data, UserData::class.java)
            Constant.saveUser(userData)
            function.onCallBack("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //获取地址
    override fun getLocationJs(function: CallBackFunction) {
        LocationHelper.getLocationCoordinate(Utils.getTopActivity()) {
            function.onCallBack(GsonUtils.toJson(it))
        }
    }
    //登录
    override fun toLoginToJs(data: String) {
        Constant.cleanLoginInfo()
        ARouter.getInstance().build("/mine/login").withString("h5Path",data).withTransition(R.anim.fade_in, R.anim.fade_out).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation()
    }
    //退出登录
    override fun logoutToJs(data: String) {
        Constant.cleanLoginInfo()
        ARouter.getInstance().build("/mine/login").withString("h5Path",data).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation()
    }
    //获取keyWindow高度
    override fun getKeyBoardHeightJS(function: CallBackFunction) {
        keyboardHeight.value?.toFloat()?.let {
            it / ContextUtil.getContext().resources.displayMetrics.density
        }.toString().let { function.onCallBack(it) }
    }
    //振动
    override fun vibrateDeviceJS(data: String) {
        Utils.getTopActivity().vibrateDevice(data.toLong())
    }
    //初始化h5用户信息
    override fun initUserInfoToJs(data: String, function: CallBackFunction) {
        if (Constant.isLogin) {
            function.onCallBack(GsonUtils.toJson(Constant.user))
        } else {
            function.onCallBack("")
        }
    }
    //获取渠道
    override fun getChannelToJs(function: CallBackFunction) {
        function.onCallBack(getRealChannel())
    }
    //播放语音
    override fun playSoundToJs(data: String) {
        try {
            val soundBean = GsonUtils.fromJson(data,SoundBean::class.java)
            if (soundBean.action == "play" && isNotNullEmpty(soundBean.url)) {
                val soundUrl = soundBean.url
                if (soundUrl!=null){
                    jsBridgeView.playSound(soundUrl,{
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
        EventBus.getDefault().post(
            CommonDataBean(
                backMain = true
            )
        )
    }
    //进入第三方页面
    override fun goThirdPageToJs(data: String) {
        try {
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
            it.mainViewModel.isNormalBackFlow.value = data.toBoolean()
        }
    }
    //直接打开pdf页面
    override fun openPdfJs(data: String) {
        try {
            (onJsBridgeFun as HomeVebViewFragment?)?.showLoading()
            downloadPdf(data,Utils.getTopActivity(),{
                try {
                    (onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()
                    if (isNotNullEmpty(it)){
                        ToastUtils.showLong(it)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            },{
                (onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()
                ARouter.getInstance().build("/user/pdf").withString("path",it).navigation()
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //选择本地pdf
    fun openPDFPage(){
        val permission = mutableListOf<String>()
        permission.add(Permission.READ_MEDIA_IMAGES)

        SelectPhotoUtils.requestPermission(Utils.getTopActivity(),permission,{
            openLocalPdf {
                selectMultiplePdf(it)
            }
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
        if (!PermissionUtils.isGranted(*permission.toTypedArray()) && "选择本地文件需要读取手机上的文件资源, 所以需要获取手机的读取存储权限".isNotBlank()) {
            if ("选择本地文件需要读取手机上的文件资源, 所以需要获取手机的读取存储权限".isNotBlank()) {
                GeneralDialog.showDialog(
                    Utils.getTopActivity(),
                    "申请权限说明",
                    "选择本地文件需要读取手机上的文件资源, 所以需要获取手机的读取存储权限",
                    confirmText = "好的",
                    onConfirm = { openPDFPage() },
                    cancelable = true,
                    showCancel = false
                )
            }
        } else {
            openPDFPage()
        }
    }

}
