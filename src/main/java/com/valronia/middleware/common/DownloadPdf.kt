package com.valronia.middleware.common

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp

suspend fun downloadPdf(
    context: Context,
    url: String,
    failBack: () -> Unit,
    callback: (path: String) -> Unit
) {
    //保存文件路径
    val pdfPath = "${context.externalCacheDir}/shareData/${System.currentTimeMillis()}.pdf"
    RxHttp.get(url)
        .addHeader("ioRequest", "true")
        .toDownloadFlow(pdfPath)
        .catch {
            //下载失败
            failBack.invoke()
            return@catch
        }.collect { path ->
            //下载成功，返回文件下载后的保存路径
            callback.invoke(path)
        }
}
