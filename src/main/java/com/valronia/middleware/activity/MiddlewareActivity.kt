/*
 * Builds a settings screen whose buttons open debug tools or routed pages: scanning, environment
 * and tab configuration, a mini program, PDF picking, sharing, location, push device ID and
 * logout. initView wires every button through single-click debouncing, and six of those buttons
 * are shown only in non-release builds. Actions that need a permission check the grant first, then
 * request it and continue in a callback, so navigation or file picking waits for the grant result.
 * The camera flow sits in the companion and runs against whatever activity is on top, not this
 * instance.
 */
package com.valronia.middleware.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.velrovan.mvvmfast.BuildConfig
import com.velrovan.mvvmfast.base.ViewModelActivity
import com.velrovan.mvvmfast.ktx.showToast
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ClickUtils.applySingleDebouncing
import com.blankj.utilcode.util.ActivityUtils.getTopActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionApi
import com.hjq.permissions.XXPermissions
import com.valronia.middleware.R
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.common.CommonViewModel
import com.valronia.middleware.config.Constant
import com.valronia.middleware.databinding.ActivityMiddlewareBinding
import com.valronia.middleware.utils.LocationHelper
import com.valronia.middleware.utils.convertUriToFile
import com.valronia.middleware.utils.getFileNameFromUri
import com.valronia.middleware.utils.WxMiniProgramExtKt.shareFileToWx
import com.valronia.middleware.utils.WxMiniProgramExtKt.shareUrlRoWxPYQ
import com.valronia.middleware.utils.startExpActivityForResult
import com.valronia.middleware.utils.WxMiniProgramExtKt.toMiniProgram
import com.valronia.widget.GeneralDialog
import com.valronia.widget.picture.SelectPhotoUtils
import java.io.File
import java.io.IOException

/**
 * Registered with ARouter under this path, which other screens use to open it.
 */
@Route(path = "/middleware/activity")
class MiddlewareActivity : ViewModelActivity<CommonViewModel, ActivityMiddlewareBinding>() {
    override fun enableBack(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("更多设置")
        // Each of these six buttons is visible only when IS_RELEASE_BUILD is false, so release
        // builds hide the debug tools wired below.
        binding.toMiniProgram.isVisible = !BuildConfig.IS_RELEASE_BUILD
        binding.toFilePicker.isVisible = !BuildConfig.IS_RELEASE_BUILD
        binding.toShareWebUrl.isVisible = !BuildConfig.IS_RELEASE_BUILD
        binding.toSharePYQUrl.isVisible = !BuildConfig.IS_RELEASE_BUILD
        binding.getLocation.isVisible = !BuildConfig.IS_RELEASE_BUILD
        binding.getPushDeviceId.isVisible = !BuildConfig.IS_RELEASE_BUILD

        applySingleDebouncing(binding.getPushDeviceId) {
            val pushService = PushServiceFactory.getCloudPushService()
            // Typed nullable so that an absent ID, like an empty one, is caught by the toast
            // branch before the dialog is built.
            val deviceId: String? = pushService.deviceId
            if (deviceId.isNullOrEmpty()) {
                showToast("获取设备ID失败")
                return@applySingleDebouncing
            }
            // Two-button dialog: ok copies the ID to the clipboard, and cancel only closes it.
            GeneralDialog.showDialog(
                activity = this,
                title = "设备ID",
                contentText = deviceId,
                cancelText = "关闭",
                okText = "复制",
                ok = {
                    ClipboardUtils.copyText(deviceId)
                },
                isSingleButton = false
            )
        }

        // 申请相机权限后打开扫码页
        applySingleDebouncing(binding.toScan) {
            val list = arrayListOf<String>()
            list.add(Manifest.permission.CAMERA)
            val topActivity: Activity = getTopActivity()
            if(!PermissionApi.isGrantedPermissions(topActivity, list) && !"扫描需要获取您的相机权限".isBlank()){
                if(!"扫描需要获取您的相机权限".isBlank()){
                    getCameraPermission()
                }
            }else{
                getCameraPermission()
            }
        }

        // Opens the environment configuration page with a fade in and fade out, like the tab
        // configuration button below.
        applySingleDebouncing(binding.toConfigEnvironment) {
            ARouter.getInstance().build("/middleware/evnConfig/activity")
                .withTransition(R.anim.fade_in, R.anim.fade_out).navigation(this)
        }

        applySingleDebouncing(binding.toConfigTab) {
            ARouter.getInstance().build("/middleware/tabConfig/activity")
                .withTransition(R.anim.fade_in, R.anim.fade_out).navigation(this)
        }

        applySingleDebouncing(binding.toMiniProgram) {
            toMiniProgram(this,"","YOUR_MINI_PROGRAM_ID")
        }

        applySingleDebouncing(binding.toFilePicker) {
            val permissionList = arrayListOf<String>()
            // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES, and older versions
            // use READ_EXTERNAL_STORAGE, so the grant check matches the running SDK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if(!PermissionUtils.isGranted(*permissionList.toTypedArray()) && !"选择文件需要读取手机上的图片资源, 所以需要获取手机的读取存储权限".isBlank()){
                if(!"选择文件需要读取手机上的图片资源, 所以需要获取手机的读取存储权限".isBlank()){
                    // When the permission is missing, a non-cancelable single-button dialog
                    // explains why first; tapping ok is the only way on and calls openPDFPage,
                    // which makes the actual request.
                    GeneralDialog.showDialog(
                        activity = getTopActivity()!!,
                        title = "申请权限说明",
                        contentText = "选择文件需要读取手机上的图片资源, 所以需要获取手机的读取存储权限",
                        okText = "好的",
                        ok = {
                            openPDFPage()
                        },
                        isSingleButton = true,
                        isCancelable = false
                    )
                }
            }else{
                openPDFPage()
            }
        }

        applySingleDebouncing(binding.toShareWebUrl) {
            // Both the failure and the success callbacks dismiss the loading indicator, so
            // whichever one runs takes it down.
            showLoading()
            viewModel.downloadPdf(
                "https://www.pwithe.com/Public/Upload/download/20170211/589ebf8e5bb13.pdf",
                this,
                {
                    dismissLoading()
                }
            ) {
                dismissLoading()
                // it is the local path of the downloaded file.
                val file = File(it)

                var doc: String? = null
                if (file.exists()) {
                    // The app's FileProvider, with authority packageName plus ".fileprovider",
                    // turns the file into a content URI that another app can read without a raw
                    // file path.
                    val imageUri: Uri = FileProvider.getUriForFile(
                        this,
                        "${packageName}.fileprovider",
                        file
                    )
                    // Grants read access on this URI to the receiving app's package; without it
                    // that app could not open the content URI.
                    grantUriPermission("com.tencent.mm", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    doc = imageUri.toString()
                }
                // doc stays null when the file does not exist, so the share then gets only the
                // path.
                shareFileToWx(this, it, doc, "")
            }
        }

        applySingleDebouncing(binding.toSharePYQUrl) {
            shareUrlRoWxPYQ(this, "https://www.pwithe.com/Public/Upload/download/20170211/589ebf8e5bb13.pdf", "这是一个pdf文件")
        }

        applySingleDebouncing(binding.getLocation) {
            // The callback receives longitude then latitude, and both are only logged.
            LocationHelper.getLocationCoordinate(this) { longitude: Double, latitude: Double ->
                Log.e("location", "$longitude --- $latitude")
            }
        }

        applySingleDebouncing(binding.exit){
            loginOut()
        }

    }

    @SuppressLint("QueryPermissionsNeeded")
    fun openPDFPage() {
        val list = arrayListOf<String>()
        list.add(Manifest.permission.READ_MEDIA_IMAGES)
        SelectPhotoUtils.requestPermission(this, list, {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startExpActivityForResult(intent, { result ->
                val clipData = (result as Intent).clipData
                // Several picked files arrive in clipData; each item's URI is converted to a local
                // file, and its name, path and length are collected into LocalFileBean entries,
                // which are only logged.
                if (clipData != null) {// 多文件
                    try {
                        val selection = mutableListOf<LocalFileBean>()
                        for (i in 0 until clipData.itemCount) {
                            val displayName = getFileNameFromUri(clipData.getItemAt(i).uri)
                            val file = convertUriToFile(clipData.getItemAt(i).uri)
                            // Items whose URI gives a null file are skipped, so with three picked
                            // files and one failed conversion the list holds two entries.
                            file?.let { selection.add(
                                LocalFileBean(
                                    displayName.toString(),
                                    it.path,
                                    it.length()
                                ))
                            }
                        }
                        Log.e("pdf", selection.joinToString())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Checked independently of clipData, so when a result carries both, both blocks
                // run.
                val uri = result.data
                if (uri != null) {//单文件
                    try {
                        val displayName = getFileNameFromUri(uri)
                        val file = convertUriToFile(uri)
                        file?.let {
                            Log.e("pdf", listOf(LocalFileBean(displayName.toString(), it.path, it.length())).joinToString())
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
        },{})
    }

    /** Clears the login and goes back to the login page. */
    private fun loginOut() {
        Constant.cleanLoginInfo()
        // CLEAR_TOP with SINGLE_TOP reuses a login activity already in the task and finishes every
        // activity above it, so back does not return here; if none exists, a new one is started.
        ARouter.getInstance().build("/mine/login")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(this)
    }

    /**
     * Both data hooks are empty; all setup of this screen happens in initView.
     */
    override fun getData() {
    }

    override fun initData() {
    }

    companion object{
        /**
         * Kept in the companion so it can be called without an instance; it requests on the
         * activity currently on top rather than on this one.
         */
        fun getCameraPermission() {
            val list = arrayListOf<String>()
            list.add(Manifest.permission.CAMERA)
            val topActivity: Activity = getTopActivity()
            // The request is skipped when the top activity is already finishing, because a
            // permission flow cannot be shown on it.
            if(!topActivity.isFinishing){
                XXPermissions.with(topActivity).permission(list).request(
                    object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // Navigates only when every requested permission was granted, which
                            // with the single CAMERA entry means camera was allowed; the top
                            // activity is fetched again since it may have changed during the
                            // request, and isInput true is passed to the scan page.
                            if (allGranted) {
                                val current: Activity = getTopActivity()
                                ARouter.getInstance().build("/middleware/activity/scan")
                                    .withTransition(R.anim.fade_in, R.anim.fade_out)
                                    .withBoolean("isInput", true).navigation(current)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            // Every denial, with or without doNotAskAgain, shows the same toast
                            // pointing the user to the system settings.
                            showToast("请手动去设置相机权限")
                        }
                    }
                )
            }
        }

    }
}
