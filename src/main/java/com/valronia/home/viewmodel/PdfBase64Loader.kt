package com.valronia.home.viewmodel

import android.util.Base64
import android.util.Log
import com.velrovan.mvvmfast.utils.ContextUtil
import com.valronia.middleware.bean.LocalFileBean
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class PdfBase64Loader(
    private val model: HomeViewModel,
    private val fileBean: LocalFileBean
) {
    /**
     * Files up to 20 * 1024 * 1024 = 20,971,520 bytes are read as they are; only strictly larger
     * files go through compression.
     */
    private val PDF_COMPRESSION_THRESHOLD = 20 * 1024 * 1024 // 20MB

    /**
     * Returns the Base64 text of the PDF, or null when the file is missing, unreadable, or reading
     * it throws IOException.
     */
    suspend operator fun invoke(): String? {
        val file = File(fileBean.tempFilePath)
        var base64Str: String? = null
        if (file.exists() && file.canRead()) {
            val originalSize = file.length()
            val compressedFile = if (originalSize > PDF_COMPRESSION_THRESHOLD) {
                Log.d("HHJsBridgeLog", "PDF文件大小 ${originalSize / 1024 / 1024}MB 大于20MB，开始压缩...")
                try {
                    // 生成压缩后的PDF文件
                    val compressedPdf = compressPdf(ContextUtil.getContext(), file)
                    // A null or missing result falls back to the original file, so the read below
                    // always has a source.
                    if (compressedPdf != null && compressedPdf.exists()) {
                        val compressedSize = compressedPdf.length()
                        Log.d("HHJsBridgeLog", "PDF压缩完成，压缩后大小 ${compressedSize / 1024 / 1024}MB")
                        compressedPdf
                    } else {
                        Log.w("HHJsBridgeLog", "PDF压缩失败，使用原始文件")
                        file
                    }
                } catch (e: Exception) {
                    // Any compression exception also falls back to the original file instead of
                    // failing the load.
                    Log.e("HHJsBridgeLog", "PDF压缩时发生异常: ${e.message}", e)
                    file
                }
            } else {
                file
            }
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(compressedFile)
                val byteArray = inputStream.readBytes()
                // 转换为Base64字符串（NO_WRAP 让Base64无换行）
                base64Str = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                return base64Str
            } catch (e: IOException) {
                e.printStackTrace()
                null // 读取失败返回null
            } finally {
                // The stream is closed before deleting, and only a file object other than the
                // source is deleted.
                inputStream?.close()
                // 清理临时压缩文件
                if (compressedFile != file && compressedFile.exists()) {
                    try {
                        compressedFile.delete()
                    } catch (e: Exception) {
                        Log.w("HHJsBridgeLog", "删除临时压缩文件失败: ${e.message}")
                    }
                }
            }
        }
        return base64Str
    }
}
