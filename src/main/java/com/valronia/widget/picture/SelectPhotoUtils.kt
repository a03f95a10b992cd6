/*
 * Wraps PictureSelector to open the camera, the gallery and full-screen previews, and requests the
 * camera, microphone and storage permissions they need. Each public entry point checks its
 * permission first. If it is missing and a non-blank tip is given, an explanation dialog appears,
 * and its confirm button continues the flow; otherwise the request or the selector runs at once.
 * buildSelector holds the shared gallery setup and plugs in the nested engines for sandbox
 * copying, Luban compression with an extra downscale, UCrop cropping, video thumbnails and limit
 * toasts. Output goes to per-purpose folders under the app's external files directory, created on
 * first use.
 */
package com.valronia.widget.picture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.velrovan.mvvmfast.utils.ContextUtil
import com.blankj.utilcode.util.PermissionUtils
import com.velrovan.mvvmfast.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valronia.widget.GeneralDialog
import com.luck.lib.camerax.CustomCameraConfig
import com.luck.lib.camerax.PictureCameraActivity
import com.luck.lib.camerax.listener.OnSimpleXPermissionDeniedListener
import com.luck.lib.camerax.permissions.SimpleXPermissionUtil
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.basic.FragmentInjectManager
import com.luck.picture.lib.basic.IBridgeViewLifecycle
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectLimitType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.dialog.RemindDialog
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.immersive.ImmersiveManager
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.interfaces.OnCustomLoadingListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnPreviewInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.DoubleUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object SelectPhotoUtils {

    /**
     * Requests only CAMERA through requestPermission. On grant it opens the image-only camera via
     * buildCamera and hands the capture to listener. On refusal it forwards the never-ask-again
     * flag to onDenied.
     */
    private fun getCameraPermission(
        activity: Activity,
        listener: OnResultCallbackListener<LocalMedia>,
        onDenied: (Boolean) -> Unit = { _ -> }
    ) {

        val listPermission = mutableListOf<String>().apply {
            add(Manifest.permission.CAMERA)
        }

        requestPermission(activity, listPermission, onGranted = {

            PictureSelector.create(activity)?.let {
                buildCamera(it, SelectMimeType.ofImage())?.apply {
                    forResult(listener)
                }
            }
        }, onDenied = { neverAskAgain ->
            onDenied.invoke(neverAskAgain)
        })
    }

    /**
     * Same pattern for RECORD_AUDIO, except that the never-ask-again flag is dropped and onDenied
     * takes no argument.
     */
    private fun getRecordPermission(
        activity: Activity,
        onGranted: () -> Unit = {},
        onDenied: () -> Unit = {}
    ) {
        val listPermission = mutableListOf<String>().apply {
            add(Manifest.permission.RECORD_AUDIO)
        }
        requestPermission(activity, listPermission, onGranted = {
            onGranted()
        }, onDenied = {
            onDenied()
        })
    }

    /**
     * The dialog appears only when CAMERA is missing and tip is not blank. The early return below
     * means the request then starts only from the dialog's confirm button. When the permission is
     * already held, or tip is null or blank, getCameraPermission runs immediately.
     */
    fun openCamera(
        activity: Activity,
        callBack: OnResultCallbackListener<LocalMedia>,
        onDenied: (Boolean) -> Unit = { _ -> },
        tip: String? = "拍照需要您的相机权限"
    ) {

        if (!PermissionUtils.isGranted(android.Manifest.permission.CAMERA) && !tip.isNullOrBlank()) {
            if (!tip.isNullOrBlank()) {
                // The dialog is shown on Utils.getTopActivity() rather than on activity, and the
                // !! throws if there is no top activity.
                GeneralDialog.showDialog(
                    Utils.getTopActivity()!!,
                    "申请权限说明",
                    tip,
                    null,
                    "好的",
                    {
                        getCameraPermission(activity, callBack, onDenied)
                    },
                    null,
                    true,
                    false
                )
            }
            return
        }

        getCameraPermission(activity, callBack, onDenied)

    }

    /**
     * Mirrors openCamera for RECORD_AUDIO. Even when the permission is already granted, the call
     * still goes through requestPermission, and its grant callback then runs onGranted.
     */
    fun openRecord(
        activity: Activity,
        tip: String? = "问呦呦需要您的录音权限",
        onGranted: () -> Unit = {},
        onDenied: () -> Unit = {}
    ) {

        if (!PermissionUtils.isGranted(android.Manifest.permission.RECORD_AUDIO) && !tip.isNullOrBlank()) {
            if (!tip.isNullOrBlank()) {
                GeneralDialog.showDialog(
                    Utils.getTopActivity()!!,
                    "申请权限说明",
                    tip,
                    null,
                    "好的",
                    {
                        getRecordPermission(activity, onGranted, onDenied)
                    },
                    null,
                    true,
                    false
                )
            }
            return
        }

        getRecordPermission(activity, onGranted, onDenied)

    }

    /**
     * 选择图片、视频
     */
    fun create(activity: Activity): PictureSelector {
        return PictureSelector.create(activity)
    }

    fun create(fragment: Fragment): PictureSelector {
        return PictureSelector.create(fragment)
    }

    /**
     * 选择图片
     */
    fun selectPic(
        activity: Activity,
        list: List<LocalMedia>?,
        maxSelectNum: Int,
        minSelectNum: Int = 1,
        camera: Boolean = false,
        crop: Boolean = false,
        x: Int = 1,
        y: Int = 1,
        selectVideo: Boolean = false,
        tip: String? = "选择${if (selectVideo) "视频" else "图片"}需要读取手机上的${if (selectVideo) "视频" else "图片"}资源, 所以需要获取手机的读取存储权限",
        requestCode: Int = 188,
        listener: OnResultCallbackListener<LocalMedia>? = null,
        onDenied: (Boolean) -> Unit = {}
    ) {

        // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE. Exactly one of the two ends up in the list.
        val permissions = mutableListOf<String>().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        // With the permission missing and a non-blank tip, the dialog appears and this call ends.
        // Confirming re-enters selectPic with tip null, so the condition is false on the second
        // pass and the picker opens.
        if (!PermissionUtils.isGranted(*permissions.toTypedArray()) && !tip.isNullOrBlank()) {

            if (!tip.isNullOrBlank()) {
                GeneralDialog.showDialog(
                    Utils.getTopActivity()!!,
                    "申请权限说明",
                    tip,
                    null,
                    "好的",
                    {
                        selectPic(
                            activity,
                            list,
                            maxSelectNum,
                            minSelectNum,
                            camera,
                            crop,
                            x,
                            y,
                            selectVideo,
                            null,
                            requestCode,
                            listener,
                            onDenied
                        )
                    },
                    null,
                    true,
                    false
                )
            }
            return
        }

        // Compression is on, circular crop is off and forbidAlbumChange is false. Example:
        // selectVideo with maxSelectNum 3 and minSelectNum 1 opens a video-only gallery limited to
        // 1..3 in multiple mode; maxSelectNum 1 gives single mode.
        PictureSelector.create(activity)?.let {
            // The caller's counts apply to videos when selectVideo is set, else to images.
            it.buildSelector(if (selectVideo) SelectMimeType.ofVideo() else SelectMimeType.ofImage(), minSelectNum,
                maxSelectNum,
                list,
                if (selectVideo) minSelectNum else 0,
                if (selectVideo) maxSelectNum else 0,
                true,
                crop,
                false,
                aspectRatioX = x,
                aspectRatioY = y,
                isDisplayCamera = camera
            )?.apply {
                // The storage permission refused inside the picker goes to onDenied.
                setPermissionDeniedListener { _, _, _, _ -> onDenied(false) }
                // With a listener the result goes straight to it. Without one,
                // forResult(requestCode) delivers it to the activity under requestCode, which
                // defaults to 188.
                if (listener != null) {
                    forResult(listener)
                } else {
                    forResult(requestCode)
                }
            }
        }
    }

    /**
     * Opens a mixed gallery on a selector the caller supplies. Images are limited to
     * minSelectNum..maxSelectNum, videos to 0..maxVideoSelectNum and by duration. When selector is
     * null the method does nothing.
     */
    fun selectPicAndVideo(
        selector: PictureSelector?,
        list: List<LocalMedia>?,
        minSelectNum: Int,
        maxSelectNum: Int,
        maxVideoSelectNum: Int,
        callBack: OnResultCallbackListener<LocalMedia>,
        tip: String? = "发送图片需要读取手机上的图片资源, 所以需要获取手机的读取存储权限"
    ) {
        // Checks only the image-reading permission for the running API level. The dialog's confirm
        // button re-calls with tip null, which makes this condition false so the selector opens.
        if (!PermissionUtils.isGranted(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE) && !tip.isNullOrBlank()) {

            if (!tip.isNullOrBlank()) {
                GeneralDialog.showDialog(
                    Utils.getTopActivity()!!,
                    "申请权限说明",
                    tip,
                    null,
                    "好的",
                    {
                        selectPicAndVideo(
                            selector,
                            list,
                            minSelectNum,
                            maxSelectNum,
                            maxVideoSelectNum,
                            callBack,
                            null
                        )
                    },
                    null,
                    true,
                    false
                )
            }
            return
        }

        selector?.apply {
            // Passing 0 as the video minimum and the explicit video maximum makes buildSelector
            // take its ofAll branch. Example: limits 9 and 1 give multiple mode, and because both
            // maxima are positive, images and videos may be combined.
            buildSelector(SelectMimeType.ofAll(), minSelectNum, maxSelectNum, list, 0, maxVideoSelectNum)?.apply {
                // Values are seconds: 5 * 60 = 300 is the upper bound and 1 the lower bound on
                // video length.
                setFilterVideoMaxSecond(5 * 60)?.apply {
                    setFilterVideoMinSecond(1)?.apply {
                        forResult(callBack)
                    }
                }
            }
        }
    }

    /**
     * Rewrites each item's video thumbnail path in place, so the caller's list is changed. A
     * remote MP4, recognised by mime type or an mp4 ending, gets its own URL with a processing
     * query appended. Every other item gets an empty string.
     */
    fun externalPicturePreview(context: Context, position: Int, medias: ArrayList<LocalMedia>) {

        medias.forEach {
            // isHttpUrl is a full-pattern match, so an absolute local path starting with '/'
            // cannot match and falls through to the empty thumbnail.
            if (isHttpUrl(it.path)) {
                if (it.mimeType == "video/mp4" || it.path.endsWith("mp4")) {
                    it.setVideoThumbnailPath(it.path + "?x-oss-process=video/snapshot,t_500,m_fast,ar_auto")
                    // return@forEach ends only this item, which skips the reset below.
                    return@forEach
                }
            }
            it.setVideoThumbnailPath("")
        }

        // Preview-only launch with Glide images, ExoPlayer video, the app's selector style, full
        // screen and looping auto-play. The status bar turns translucent once the preview
        // fragment's view exists.
        PictureSelector.create(context).openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(PictureSelectorStyle.getSelectorStyle())
            .setVideoPlayerEngine(ExoPlayerEngine())
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .setAttachViewLifecycle(object : IBridgeViewLifecycle {

                override fun onViewCreated(
                    fragment: Fragment?,
                    view: View?,
                    savedInstanceState: Bundle?
                ) {
                    // A null fragment passes null through the safe call. A fragment without an
                    // activity makes requireActivity throw.
                    ImmersiveManager.translucentStatusBar(fragment?.requireActivity(), false)
                }

                override fun onDestroy(fragment: Fragment?) {
                }
            })

            .startActivityPreview(position, false, medias)
    }

    /**
     * Does nothing when DoubleUtils reports a fast double click. Otherwise the path becomes one
     * LocalMedia shown at position 0 through externalPicturePreview.
     */
    fun externalVideoPreview(context: Context, videoPath: String) {

        if (!DoubleUtils.isFastDoubleClick()) {
            val media = LocalMedia.generateLocalMedia(context, videoPath)
            externalPicturePreview(context, 0, arrayListOf(media))
        }
    }

    /**
     * Folder for video thumbnails written by MeOnVideoThumbnailEventListener. Like the two getters
     * below, it creates its folder under getExternalFilesDir("") on demand and returns the path
     * with a trailing separator, so a file name can be appended directly.
     */
    private fun getVideoThumbnailDir(): String {
        val externalFilesDir =
            ContextUtil.getContext().getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "XiaoHui")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    /**
     * Output folder handed to the CameraX activity by MeOnCameraInterceptListener.
     */
    private fun getSandboxCameraOutputPath(): String {
        val externalFilesDir =
            ContextUtil.getContext().getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    /**
     * Public because callers may need it as well; buildCamera passes it as the audio output
     * folder.
     */
    fun getSandboxAudioOutputPath(): String {
        val externalFilesDir =
            ContextUtil.getContext().getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sound")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    /**
     * Destination for downscaled compressed images: app-specific Pictures from Android 10 (Q), and
     * the shared public Pictures folder before that. This method does not create the folder;
     * saveBitmapToFile does.
     */
    private fun getTargetDir(context: Context): File {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "LubanCompress"
            )
        } else {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "LubanCompress"
            )
        }
    }

    /**
     * Takes the smaller of the two ratios so the result fits inside maxWidth x maxHeight with the
     * aspect ratio kept. Example: 3000x2000 gives 1080/3000 = 0.36 and 1920/2000 = 0.96, so the
     * scale is 0.36 and the result is 1080x720. The only caller calls this only past one of the
     * limits, so the scale stays below 1.
     */
    private fun scaleBitmapToTarget(
        bitmap: Bitmap,
        maxWidth: Int = 1080,
        maxHeight: Int = 1920,
    ): Bitmap {
        val matrix = Matrix()

        // 计算缩放比例
        val scaleWidth = maxWidth.toFloat() / bitmap.width
        val scaleHeight = maxHeight.toFloat() / bitmap.height
        val scale = minOf(scaleWidth, scaleHeight)

        matrix.postScale(scale, scale)

        // filter true smooths the scaled pixels. The source bitmap is not recycled here; the
        // caller recycles both.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to directory/file and truncates any existing file
     * with that name. use closes the stream even if compress throws. An IOException from opening
     * or writing is not caught and reaches the caller.
     */
    private fun saveBitmapToFile(
        bitmap: Bitmap,
        directory: File,
        file: String
    ): File {
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val imageFile = File(directory, file)
        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
        return imageFile
    }

    /**
     * Shows the single item through the same preview as pictures, starting at index 0.
     */
    fun playVideo(context: Context, medias: LocalMedia) {
        externalPicturePreview(context, 0, arrayListOf(medias))
    }

    /**
     * Returns without effect for a null or empty list or a position at or past the end. Each
     * string becomes a bare LocalMedia with only path set. Unlike externalPicturePreview, no
     * selector style is applied and thumbnail paths are left alone.
     */
    fun startPreview(context: Context, position: Int, list: List<String>?) {

        list ?: return
        if (list.isNullOrEmpty() || position >= list.size) {
            return
        }

        PictureSelector.create(context).openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setVideoPlayerEngine(ExoPlayerEngine())
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .setAttachViewLifecycle(object : IBridgeViewLifecycle {

                override fun onViewCreated(
                    fragment: Fragment?,
                    view: View?,
                    savedInstanceState: Bundle?
                ) {
                    ImmersiveManager.translucentStatusBar(fragment?.requireActivity(), false)
                }

                override fun onDestroy(fragment: Fragment?) {
                }
            })
            .startActivityPreview(position, false, list.map {
                LocalMedia().apply {
                    path = it
                }
            }.toCollection(ArrayList()))
    }

    /**
     * Shared gallery setup: Glide images in a 3-column grid, the app's style and injected layouts,
     * sandbox copying, the custom preview fragment, limit toasts and SelectPhotoListener for
     * animations and the GIF filter. Callers vary only the mime type, limits, preselection, crop
     * shape and ratio, forbidAlbumChange and the camera tile. The returned model still needs
     * forResult to start.
     */
    private fun PictureSelector.buildSelector(
        selectMimeType: Int,
        minSelectNum: Int = 0,
        maxSelectNum: Int,
        list: List<LocalMedia>?,
        minVideoSelectNum: Int = 0,
        maxVideoSelectNum: Int = 0,
        compress: Boolean = true,
        crop: Boolean = false,
        circularCut: Boolean = false,
        aspectRatioX: Int = 1,
        aspectRatioY: Int = 1,
        forbidAlbumChange: Boolean = false,
        isDisplayCamera: Boolean = false,
    ): PictureSelectionModel? {

        // isOriginalSkipCompress leaves originals uncompressed. GIF and WEBP skip cropping.
        // isWithSelectVideoImage is true only when both maxVideoSelectNum and maxSelectNum are
        // positive. forbidAlbumChange feeds isOriginalControl unchanged. setSelectedData
        // preselects list, which may be null.
        return openGallery(selectMimeType)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setImageSpanCount(3)
            .setSelectorUIStyle(PictureSelectorStyle.getSelectorStyle())
            .setCropEngine(if (crop) ImageFileCropEngine() else null)
            .setCompressEngine(if (compress) ImageFileCompressEngine() else null)
            .setSandboxFileEngine(MeSandboxFileEngine())
            .isOriginalSkipCompress(true)
            .setCameraInterceptListener(null)
            .setRecordAudioInterceptListener(null)
            .setSelectLimitTipsListener(MeOnSelectLimitTipsListener())
            .setEditMediaInterceptListener(null)
            .setVideoThumbnailListener(MeOnVideoThumbnailEventListener(getVideoThumbnailDir()))
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .isPageSyncAlbumCount(true)
            .setInjectLayoutResourceListener(JmbonInjectLayoutResource.createInjectLayoutResource())
            .setPreviewInterceptListener(MeOnPreviewInterceptListener())
            .isDisplayTimeAxis(false)
            .isPageStrategy(true)
            .isOriginalControl(forbidAlbumChange)
            .isDisplayCamera(isDisplayCamera)
            .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
            .isFastSlidingSelect(true)
            .isWithSelectVideoImage(maxVideoSelectNum > 0 && maxSelectNum > 0)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .isPreviewZoomEffect(true)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isPreviewAudio(true)
            .setGridItemSelectAnimListener(SelectPhotoListener())
            .setSelectAnimListener(SelectPhotoListener())
            .isMaxSelectEnabledMask(true)
            .isDirectReturnSingle(true)
            .isGif(true)
            .setSelectedData(list)
            .setAttachViewLifecycle(object : IBridgeViewLifecycle {

                override fun onViewCreated(
                    fragment: Fragment?,
                    view: View?,
                    savedInstanceState: Bundle?
                ) {
                    ImmersiveManager.translucentStatusBar(fragment?.requireActivity(), false)
                }

                override fun onDestroy(fragment: Fragment?) {}
            })
            .setSelectFilterListener(SelectPhotoListener())

            .let {
                // Only the counts for the chosen mime type are applied.
                if (selectMimeType == SelectMimeType.ofImage()) {
                    // Image-only: the general limits apply. maxSelectNum 1 gives single mode; any
                    // larger value gives multiple mode.
                    it.setMaxSelectNum(maxSelectNum)
                        .setMinSelectNum(minSelectNum)
                        .setSelectionMode(if (maxSelectNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                } else if (selectMimeType == SelectMimeType.ofVideo()) {
                    // With videos alone PictureSelector counts them by the general maximum and minimum.
                    it.setMinVideoSelectNum(minVideoSelectNum)
                        .setMaxVideoSelectNum(maxVideoSelectNum)
                        .setMaxSelectNum(maxVideoSelectNum).setMinSelectNum(minVideoSelectNum)
                        .setSelectionMode(if (maxVideoSelectNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                } else if (selectMimeType == SelectMimeType.ofAll()) {
                    // Mixed: images follow the general limits and videos their own. Multiple mode
                    // applies if either maximum exceeds 1, so limits 1 and 1 stay single.
                    it.setMaxSelectNum(maxSelectNum)
                        .setMinSelectNum(minSelectNum)
                        .setMinVideoSelectNum(minVideoSelectNum)
                        .setMaxVideoSelectNum(maxVideoSelectNum)
                        .setSelectionMode(if (maxVideoSelectNum > 1 || maxSelectNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                } else {
                    // Any other mime type, audio for instance, gets no limits or selection mode
                    // from this block.
                    it
                }
            }
            .apply {
                // When cropping, the engine set earlier in the chain is replaced by one carrying
                // the caller's circle flag and ratio. Example: aspectRatioX 16 and aspectRatioY 9
                // reach UCrop as 16f:9f.
                if (crop) {
                    setCropEngine(ImageFileCropEngine(circularCut, aspectRatioX, aspectRatioY))
                }
            }
    }

    /**
     * Camera-only model with compression, video thumbnails, the loading dialog from
     * SelectPhotoListener and sandbox copying. Audio is written to the Sound folder. No crop
     * engine or selection limits are set.
     */
    private fun buildCamera(selector: PictureSelector, mimeType: Int): PictureSelectionCameraModel? {
        return selector.openCamera(mimeType)
            .setCompressEngine(ImageFileCompressEngine())
            .setSelectLimitTipsListener(MeOnSelectLimitTipsListener())
            .setVideoThumbnailListener(MeOnVideoThumbnailEventListener(getVideoThumbnailDir()))
            .setCustomLoadingListener(getCustomLoadingListener())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setOutputAudioDir(getSandboxAudioOutputPath())
    }

    private fun getCustomLoadingListener(): OnCustomLoadingListener {
        return SelectPhotoListener()
    }

    /**
     * Removes the view tagged TAG_EXPLAIN_VIEW from viewGroup when one is found. A null group or a
     * missing tag leaves everything unchanged.
     */
    private fun removePermissionDescription(viewGroup: ViewGroup?) {
        viewGroup ?: return
        val explainView = viewGroup.findViewWithTag<View>("TAG_EXPLAIN_VIEW")
        explainView?.apply {
            viewGroup.removeView(this)
        }
    }

    /**
     * Uses context when it is an Activity, otherwise the top activity. onGranted runs from the
     * XXPermissions grant callback whatever its all flag says. onDenied receives whether any
     * permission was refused permanently.
     */
    fun requestPermission(
        context: Context,
        permissionList: MutableList<String>,
        onGranted: () -> Unit,
        onDenied: (Boolean) -> Unit = {}
    ) {

        val activity = (if (context is Activity) context else Utils.getTopActivity()) ?: return
        // When there is no activity, or it is finishing, the method returns before any request,
        // and neither callback ever runs.
        if (activity.isFinishing) {
            return
        }

        val permissions = XXPermissions(activity).apply {
            permission(permissionList)
        }

        permissions.request(object : OnPermissionCallback {

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                onGranted.invoke()
            }

            /**
             * 申请权限失败
             *
             * @param permissions       失败的权限组
             * @param never             是否有某个权限被永久拒绝
             */
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                onDenied.invoke(never)
            }
        })
    }

    /**
     * Null or empty input returns false. Otherwise the trimmed URL must match the whole pattern,
     * because matches is used rather than find. The scheme group in the pattern is optional.
     */
    private fun isHttpUrl(url: String?): Boolean {
        val regex =
            "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)"
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val isMatched = Pattern.compile(regex.trim()).matcher((url ?: "").trim()).matches()
        return isMatched
    }


    /**
     * Copies srcPath into the app sandbox before this method returns, then reports srcPath as key
     * and the path from SandboxTransformUtils as value.
     */
    class MeSandboxFileEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener
        ) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }

    /**
     * Luban 压缩，结果超过 1080x1920 时再缩放保存
     */
    class ImageFileCompressEngine : CompressFileEngine {
        /**
         * Luban compresses each URI and leaves files under 100 KB as they are. The filter admits a
         * path when it is a local image or when it is not a GIF.
         */
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener
        ) {

            Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .filter { path ->
                    ((PictureMimeType.isUrlHasImage(path)
                        && !PictureMimeType.isHasHttp(path))
                            || !PictureMimeType.isUrlHasGif(path))
                }
                .setRenameListener { filePath ->

                    val indexOf = filePath.lastIndexOf(".")
                    // Keeps the source's extension, for example .png from /a/b/photo.png. A path
                    // with no dot gets .jpg. DateUtils supplies the CMP_-prefixed base name.
                    val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                    DateUtils.getCreateFileName("CMP_") + postfix
                }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {

                    }

                    // Reads only the bounds first, so the full bitmap is decoded only when the
                    // result is wider than 1080 or taller than 1920. Example: 1200x1600 is too
                    // wide and becomes 1080x1440 (scale 0.9), while 1000x1900 is reported as
                    // compressed.
                    override fun onSuccess(sourcePath: String, compressFile: File) {

                        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        BitmapFactory.decodeFile(compressFile.absolutePath, options)
                        val imageWidth = options.outWidth
                        val imageHeight = options.outHeight

                        if (imageWidth > 1080 || imageHeight > 1920) {
                            val originalBitmap =
                                BitmapFactory.decodeFile(compressFile.absolutePath)
                            // If the full decode fails, the compressed file is reported unchanged
                            // instead of failing the item.
                            if (originalBitmap == null) {
                                call.onCallback(sourcePath, compressFile.absolutePath)
                                return
                            }

                            val scaledBitmap = scaleBitmapToTarget(originalBitmap)
                            // The scaled copy is written as a JPEG into LubanCompress under the
                            // compressed file's name. Both bitmaps are recycled after the write
                            // and before the callback.
                            val targetDir = getTargetDir(context)
                            val output = saveBitmapToFile(
                                scaledBitmap,
                                targetDir,
                                compressFile.name
                            )

                            originalBitmap.recycle()
                            scaledBitmap.recycle()

                            call.onCallback(sourcePath, output.absolutePath)
                            return
                        }

                        call.onCallback(sourcePath, compressFile.absolutePath)

                    }

                    // A failed item is reported under its source with a null value.
                    override fun onError(source: String, e: Throwable) {
                        call.onCallback(source, null)
                    }
                }).launch()

        }
    }

    /**
     * Crops through UCrop with an optional circular dimmed layer and a fixed aspectX:aspectY
     * ratio, 1:1 by default. The result returns to fragment under requestCode.
     */
    class ImageFileCropEngine(
        val cropCircle: Boolean = false,
        val aspectX: Int = 1,
        val aspectY: Int = 1
    ) : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String>,
            requestCode: Int
        ) {

            val options = UCrop.Options()
            options.setCircleDimmedLayer(cropCircle)
            options.withAspectRatio(aspectX.toFloat(), aspectY.toFloat())
            val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
            uCrop.withOptions(options)
            uCrop.setImageEngine(object : UCropImageEngine {

                // UCrop's thumbnails are skipped when ImageLoaderUtils rejects the context.
                // Otherwise they load at 180x180 pixels.
                override fun loadImage(context: Context, url: String, imageView: ImageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return
                    }

                    val requestBuilder = Glide.with(context).load(url)
                        .override(180, 180)
                    requestBuilder.into(imageView)
                }

                // The bitmap to crop loads bounded by UCrop's maxWidth and maxHeight. Clearing the
                // target reports null to UCrop's callback.
                override fun loadImage(
                    context: Context,
                    url: Uri,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>
                ) {
                    Glide.with(context).asBitmap().load(url)
                        .override(maxWidth, maxHeight)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                                call.onCall(null)
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                call.onCall(resource)
                            }
                        })
                }
            })
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }
    }

    class MeOnCameraInterceptListener : OnCameraInterceptListener {
        /**
         * Starts the CameraX capture activity and passes its settings as bundle extras: auto
         * rotation, the requested mode, 25 frames per second, manual focus, zoom preview, record
         * time display and the Sandbox output folder.
         */
        override fun openCamera(fragment: Fragment, cameraMode: Int, requestCode: Int) {
            val intent = Intent()
            val isAutoRotation = true
            val bundle = Bundle()
            bundle.putBoolean("com.luck.lib.camerax.isAutoRotation", isAutoRotation)
            bundle.putInt("com.luck.lib.camerax.CameraMode", cameraMode)
            bundle.putInt("com.luck.lib.camerax.VideoFrameRate", 25)
            bundle.putInt("com.luck.lib.camerax.VideoBitRate", 3145728)
            bundle.putBoolean("com.luck.lib.camerax.DisplayRecordChangeTime", true)
            bundle.putBoolean("com.luck.lib.camerax.isManualFocus", true)
            bundle.putBoolean("com.luck.lib.camerax.isZoomPreview", true)
            bundle.putString(
                "com.luck.lib.camerax.OutputPathDir",
                getSandboxCameraOutputPath()
            )
            // CustomCameraConfig holds these listeners in fields shared by every launch, so each
            // call overwrites them with fresh instances.
            CustomCameraConfig.deniedListener = MeOnSimpleXPermissionDeniedListener()
            CustomCameraConfig.imageEngine = SelectPhotoListener()
            if (CustomCameraConfig.imageEngine == null) {
                throw NullPointerException("Missing ImageEngine," +
                        "please implement SimpleCamerax.setImageEngine")
            }

            intent.setClass(fragment.requireActivity(), PictureCameraActivity::class.java)
            intent.putExtras(bundle)
            // Started from the fragment, so the capture result returns to that fragment under
            // requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Replaces the library's preview with CustomPreviewFragment, passing it the selector's
     * position, paging and album data. The fragment is injected under
     * PictureSelectorPreviewFragment.TAG. context must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    class MeOnPreviewInterceptListener : OnPreviewInterceptListener {
        override fun onPreview(
            context: Context,
            position: Int,
            totalNum: Int,
            page: Int,
            bucketId: Long,
            currentAlbumName: String,
            isShowCamera: Boolean,
            data: ArrayList<LocalMedia>,
            isBottomPreview: Boolean
        ) {

            val previewFragment = CustomPreviewFragment.newInstance()
            previewFragment.setInternalPreviewData(
                isBottomPreview,
                currentAlbumName,
                isShowCamera,
                position,
                totalNum,
                page,
                bucketId,
                data
            )
            FragmentInjectManager.injectFragment(
                context as FragmentActivity,
                PictureSelectorPreviewFragment.TAG,
                previewFragment
            )
        }
    }

    /**
     * Only the three minimum limits for images, videos and audio get a toast naming the configured
     * minimum, and they return true. Every other limit type returns false.
     */
    class MeOnSelectLimitTipsListener : OnSelectLimitTipsListener {
        override fun onSelectLimitTips(
            context: Context,
            media: LocalMedia?,
            selectorConfig: SelectorConfig,
            limitType: Int
        ): Boolean {
            when (limitType) {
                SelectLimitType.SELECT_MIN_SELECT_LIMIT -> {
                    ToastUtils.showToast(
                        context,
                        "图片最少不能低于" + selectorConfig.minSelectNum + "张"
                    )
                    return true
                }

                SelectLimitType.SELECT_MIN_VIDEO_SELECT_LIMIT -> {
                    ToastUtils.showToast(
                        context,
                        "视频最少不能低于" + selectorConfig.minVideoSelectNum + "个"
                    )
                    return true
                }

                SelectLimitType.SELECT_MIN_AUDIO_SELECT_LIMIT -> {
                    ToastUtils.showToast(
                        context,
                        "音频最少不能低于" + selectorConfig.minAudioSelectNum + "个"
                    )
                    return true
                }
            }
            return false
        }
    }

    /**
     * Glide decodes a frame of the video at 0.6 of full size. The frame is written as a JPEG at
     * quality 60 to targetPath under thumbnails_ plus the current milliseconds, and the callback
     * maps the video path to the thumbnail path.
     */
    class MeOnVideoThumbnailEventListener(private val targetPath: String) :
        OnVideoThumbnailEventListener {
        override fun onVideoThumbnail(
            context: Context,
            videoPath: String,
            call: OnKeyValueResultCallbackListener
        ) {
            Glide.with(context)
                .asBitmap()
                .sizeMultiplier(0.6f)
                .load(videoPath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Clearing the target reports an empty string rather than null.
                        call.onCallback(videoPath, "")
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        var baos: ByteArrayOutputStream? = null
                        var fos: FileOutputStream? = null
                        var fileVideoPath: String? = null
                        try {
                            baos = ByteArrayOutputStream()
                            resource.compress(Bitmap.CompressFormat.JPEG, 60, baos)
                            val fileVideo = File(targetPath,
                                "thumbnails_" + System.currentTimeMillis() + ".jpg")
                            fos = FileOutputStream(fileVideo)
                            fos.write(baos.toByteArray())
                            fos.flush()
                            fileVideoPath = fileVideo.absolutePath
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            // Both streams close in finally whether or not the write succeeded.
                            PictureFileUtils.close(fos)
                            PictureFileUtils.close(baos)
                        }
                        // After an IOException fileVideoPath is still null, so the callback gets
                        // null for this video.
                        call.onCallback(videoPath, fileVideoPath)
                    }
                })
        }
    }

    /**
     * Chooses the microphone message when the denied permission is RECORD_AUDIO and the camera
     * message otherwise. The button opens the app settings through SimpleXPermissionUtil with
     * requestCode, then dismisses the dialog. context must be an Activity for the cast in the
     * click handler.
     */
    class MeOnSimpleXPermissionDeniedListener : OnSimpleXPermissionDeniedListener {
        override fun onDenied(context: Context, permission: String, requestCode: Int) {
            val isRecordAudio = TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)
            val dialog = RemindDialog.buildDialog(
                context,
                if (isRecordAudio)
                    "缺少麦克风权限\n可能会导致录视频无法采集声音"
                else
                    "缺少相机权限\n可能会导致不能使用摄像头功能"
            )
            dialog.setButtonText("去设置")
            // 0xff7d7dff is larger than Int.MAX_VALUE, so the literal is a Long. toInt keeps its
            // low 32 bits, which is the ARGB color with full alpha.
            dialog.setButtonTextColor(0xff7d7dff.toInt())
            dialog.setContentTextColor(0xff333333.toInt())
            dialog.setOnDialogClickListener { SimpleXPermissionUtil.goIntentSetting(context as Activity, requestCode);dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Plain class with no interface. onPermissionDescription does nothing, and onDismiss removes
     * the tagged explanation view through removePermissionDescription.
     */
    class MeOnSimpleXPermissionDescriptionListener{
        fun onPermissionDescription(context: Context, viewGroup: ViewGroup, permission: String) {
        }
        fun onDismiss(viewGroup: ViewGroup) {
            removePermissionDescription(viewGroup)
        }

    }


}
