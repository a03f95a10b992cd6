/*
 * Groups standalone helpers: device vibration across API levels, a memory-based scale factor,
 * string checks that also reject the text "null", the install channel, copying or naming the
 * content behind a Uri, RecyclerView setup with an optional divider, and saving a file to the
 * public Downloads folder. Apart from init using dp2px, the functions do not call one another. The
 * only shared mutable state is mChannelCache, filled by getRealChannel, and defaultSize is
 * computed once, on first access.
 */
package com.valronia.middleware.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrovan.mvvmfast.utils.ContextUtil
import com.velrovan.mvvmfast.utils.divider.RecyclerViewDivider
import com.blankj.utilcode.util.SizeUtils
import com.velrovan.mvvmfast.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.leon.channel.helper.ChannelReaderUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun vibrateDevice(activity: Activity, durationMillis: Long) {
    // Android 12 (S) and later reach the vibrator through VibratorManager, while older releases
    // get it directly.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // VibrationEffect exists from Android 8 (O) on; before that the plain millisecond overload is
    // used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val vibrationEffect = VibrationEffect.createOneShot(
            durationMillis,
            VibrationEffect.DEFAULT_AMPLITUDE
        )
        vibrator.vibrate(vibrationEffect)
    } else {
        vibrator.vibrate(durationMillis)
    }
}

/**
 * 按设备内存计算的默认缩放系数
 *
 * @return Float
 */
private val defaultSize by lazy {
    // 1L shl 30 is one GiB. For example, 3 GiB of total memory gives 0.85, and 1.5 GiB passes both
    // checks, so the second check sets 0.7. With no top activity or no ActivityManager, the value
    // stays 1.0.
    var defaultSize = 1.0f
    Utils.getTopActivity()?.applicationContext?.let {
        ContextCompat.getSystemService(
            it,
            ActivityManager::class.java
        )
    }?.let {
        val outInfo = ActivityManager.MemoryInfo()
        it.getMemoryInfo(outInfo)
        if (outInfo.totalMem < 4L * (1L shl 30)) {
            defaultSize = 0.85f
        }
        if (outInfo.totalMem < 2L * (1L shl 30)) {
            defaultSize = 0.7f
        }
    }
    defaultSize
}

fun CharSequence?.isNotNullBlank(): Boolean {
    // Null, whitespace-only text and the text "null" all give false, whereas isNotNullEmpty below
    // accepts whitespace-only text.
    return this != null
            && !this.isBlank()
            && this != "null"
}

fun CharSequence?.isNotNullEmpty(): Boolean {
    return this != null
            && !this.isEmpty()
            && this != "null"
}

/**
 * 读到的渠道，读到之前为 null
 */
private var mChannelCache: String? = null

/**
 * dp 转 px
 */
val Float.dp2px: Int
    get() = SizeUtils.dp2px(this)

/**
 * 获取渠道信息，先读签名块中的渠道，再读 zip 注释中的渠道
 * @return String
 */

fun getRealChannel(): String {
    // The signature-block channel is read first and the zip-comment channel only if that yields
    // null. If both find nothing, the cache stays null and the lookup repeats on the next call.
    var channel = mChannelCache
    if (null == channel) {
        val context = Utils.getApp()
        channel = ChannelReaderUtil.getChannelByV2(context)

        if (null == channel) {
            channel = ChannelReaderUtil.getChannelByV1(context)
        }


        mChannelCache = channel

    }
    // A null or blank channel comes back as an empty string, never as null.
    return if (mChannelCache.isNullOrBlank()) {
        ""
    } else {
        mChannelCache.toString()
    }
}


/**
 * 将 uri 的内容复制到缓存目录下的临时文件
 *
 * @receiver Context
 * @param uri
 * @return
 */
fun Context.convertUriToFile(uri: Uri): File? {
    val inputStream = contentResolver.openInputStream(uri)
    return if (inputStream != null) {
        // 将输入流写入到临时文件中
        val tempFile = File.createTempFile("temp", ".pdf", cacheDir)
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(tempFile)
            val buffer = ByteArray(1024)
            var length: Int
            // Copies in 1 KiB chunks until read returns no more bytes.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // 关闭流
            inputStream.close()
            outputStream?.close()
        }

        // 现在，tempFile 就是你的文件对象
        tempFile
    } else {
        null
    }
}

/**
 * 获取 uri 对应文件的显示名称
 *
 * @param uri 文件的 uri
 */
fun getFileNameFromUri(uri: Uri): String? {
    var result: String? = null

    val contentResolver = ContextUtil.getContext().contentResolver
    val cursor = contentResolver.query(uri, null, null, null, null)

    // A null cursor or an empty result leaves result null, and use closes the cursor.
    cursor?.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (it.moveToFirst()) {
            result = it.getString(nameIndex)
        }
    }

    return result
}

/**
 * 初始化 RecyclerView
 *
 * @param adapter 适配器对象
 * @param layoutManager 布局管理器，默认为视图的布局管理器
 * @param defaultDecoratorPlaceholder 分割线高度（大于0时添加分割线）
 * @param defaultDecoratorColor 分割线颜色
 * @param leftMargin 左边距（可选，默认值为0）
 * @param rightMargin 右边距（可选，默认值为0）
 * @param cornerSize 下边距（可选，默认值为0）
 * @param topCorner 上边距（可选，默认值为0）
 * @param horizontal 是否调用 builder.horizontal()（默认为true）
 */
fun RecyclerView.init(
    adapter: BaseQuickAdapter<*, *>?,
    layoutManager: RecyclerView.LayoutManager = this.layoutManager ?: LinearLayoutManager(context),
    defaultDecoratorPlaceholder: Float = 0f,
    defaultDecoratorColor: Int = 0,
    leftMargin: Float = 0f,
    rightMargin: Float = 0f,
    cornerSize: Float = 0f,
    topCorner: Float = 0f,
    horizontal: Boolean = true
) {
    // The default layoutManager is evaluated on each call: it is the view's current manager, or
    // else a new vertical LinearLayoutManager.
    if (layoutManager is LinearLayoutManager) {
        layoutManager.recycleChildrenOnDetach = true
    }
    this.layoutManager = layoutManager
    this.isMotionEventSplittingEnabled = false
    if (adapter != null) {
        this.adapter = adapter
    }
    // A divider is added only for a positive thickness. Thickness and margins are in dp and are
    // converted by dp2px, with cornerSize used as the bottom margin and topCorner as the top
    // margin.
    if (defaultDecoratorPlaceholder > 0f) {
        val builder = RecyclerViewDivider.builder(context)
            .leftMargin(leftMargin.dp2px)
            .rightMargin(rightMargin.dp2px)
            .topMargin(topCorner.dp2px)
            .bottomMargin(cornerSize.dp2px)
            .color(defaultDecoratorColor, defaultDecoratorPlaceholder.dp2px)
        builder.hideLastDecoration()
        if (horizontal) builder.horizontal()
        // Each call adds another decoration, so calling init twice on one view stacks the
        // dividers.
        this.addItemDecoration(builder.build())
    }
}

/**
 * Copies the file at path into the public Downloads folder, where the user's file apps find it:
 * through MediaStore on Android 10 and later, as a plain file before.
 */
fun storeDocument(context: Context, path: String) {
    val file = File(path)
    // From Android 10 (Q) on, the file goes into a new MediaStore Downloads entry, and a null
    // insert or a null output stream throws IOException.
    val out = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, file.name)
            put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: throw IOException("cannot store $path")
        context.contentResolver.openOutputStream(uri) ?: throw IOException("cannot write $uri")
    } else {
        // Before Q, it writes straight into the public Downloads directory under the file's own
        // name.
        FileOutputStream(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.name))
    }
    // use closes both streams, even if copyTo fails partway.
    out.use { output -> file.inputStream().use { it.copyTo(output) } }
}
