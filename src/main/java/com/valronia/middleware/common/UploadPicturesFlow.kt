package com.valronia.middleware.common

import android.util.Log
import com.velrovan.mvvmfast.ktx.next
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.middleware.config.network.Http
import com.valronia.widget.html.HHJsBridgeX5WebView
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

/**
 * 上传图片：JSBridge 返回值
 */
suspend fun FlowCollector<ChooseSuccessPayload.Payload>.uploadPictures(
        files: List<LocalMedia>,
        model: CommonViewModel,
        uuids: List<String>,
        view: HHJsBridgeX5WebView
) {
    // Files upload one after another in list order, so index always matches uuids[index]; uuids
    // needs at least as many entries as files.
    files.forEachIndexed { index, localMedia ->
        // 将文件转化为Flow
        model.uploadFileFlow(getImagePath(localMedia)).catch {
            // A failed upload becomes a 400 payload on this collector but is never sent to the
            // page.
            this@uploadPictures.emitUploadFailure(it, localMedia, uuids, index)
        }.next {
            // Example: fileUrl "a/b.jpg" gives "${Http.PIC_URL}/a/b.jpg". A null fileName throws
            // here.
            val payload = ChooseSuccessPayload.Payload(
                    "${Http.PIC_URL}/${it.fileUrl}",
                    200,
                    localMedia.fileName!!,
                    index,
                    uuids[index]
            )
            val json = GsonUtils.toJson(ChooseSuccessPayload("chooseMultiplePhotos", payload, ""))
            Log.i("HHJsBridgeLog", "chooseMultiplePhotos: 发送数据$json")
            // The page is sent data on the main thread, then work resumes on the caller's
            // dispatcher.
            withContext(Dispatchers.Main) {
                view.send(json)
            }
            emit(payload)
        }
    }
}
