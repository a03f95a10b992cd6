package com.valronia.middleware.common

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.base.BaseViewModel
import com.velrovan.mvvmfast.ktx.next
import com.velrovan.mvvmfast.ktx.showToast
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.entity.LocalMedia
import com.valronia.middleware.api.API
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.ChooseAllPayload
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.middleware.bean.h5.DownloadBean
import com.valronia.middleware.bean.h5.FileBean
import com.valronia.middleware.bean.h5.PayBean
import com.valronia.middleware.bean.h5.PayConfirmBean
import com.valronia.middleware.bean.h5.PdfSaveSuccessBean
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.utils.AndroidDownloadFactory
import com.valronia.middleware.utils.storeDocument
import com.valronia.widget.picture.SelectPhotoUtilsKt.getImagePath
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.widget.html.HHJsBridgeX5WebView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import rxhttp.toDownloadFlow
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

open class CommonViewModel : BaseViewModel() {

    /**
     * Shared by both downloadApp overloads, so starting either one cancels a download begun by the
     * other.
     */
    var downloadJob: Job? = null
    /**
     * Shared by both downloadFile overloads and downloadPdf, so starting any of them cancels
     * whichever of these is still running.
     */
    var downloadJob1: Job? = null

    /**
     * 下载应用
     */
    fun downloadApp(url: String, activity: Activity?, jsBridgeView: HHJsBridgeWebView?) {
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch {
            if (activity == null || jsBridgeView == null) return@launch
            // Downloads url and reports progress, failure and completion to the page as JSON
            // messages.
            val factory = AndroidDownloadFactory(activity)
            Log.d("downloadApp", "startApp")
            RxHttp.get(url)
                .addHeader("ioRequest", "true")
                .toDownloadFlow(factory, false)
                .onProgress {
                    // Use Main dispatcher to ensure JS execution happens on UI thread
                    withContext(Dispatchers.Main) {
                        Log.d("downloadApp", "percent${it.progress}")
                        jsBridgeView.send(GsonUtils.toJson(DownloadBean(payload = DownloadBean.Payload(percent = it.progress))))
                    }
                }
                .catch { cause ->
                    cause.printStackTrace()
                    withContext(Dispatchers.Main) {
                        // 构建下载失败结果
                        val payload = DownloadBean.Payload(success = "下载失败: ${cause.message}", status = "error")
                        jsBridgeView.send(GsonUtils.toJson(DownloadBean(payload = payload)))
                    }
                }
                .collect {
                    Log.d("downloadApp", "complete")
                    // The path is read before the switch to Main, and a null path goes out as an
                    // empty string.
                    val path = factory.getFilePath()
                    withContext(Dispatchers.Main) {
                        // 构建下载完成结果
                        val payload = DownloadBean.Payload(success = "下载成功", status = "complete", installationPath = path ?: "")
                        jsBridgeView.send(GsonUtils.toJson(DownloadBean(payload = payload)))
                    }
                }
        }
    }

    fun downloadFile(url: String, activity: Activity?, jsBridgeView: HHJsBridgeWebView?) {
        downloadJob1?.cancel()
        if (activity == null || jsBridgeView == null) return
        downloadJob1 = viewModelScope.launch { downloadFileTask(activity, url, jsBridgeView::send) }
    }

    /**
     * Downloads the PDF, stores it where the user's file apps find it and tells the page: status
     * 200 on success, the default payload on failure.
     */
    private suspend fun downloadFileTask(context: Context, url: String, send: (String) -> Unit) {
        // The file name is the current millisecond, e.g. <externalCacheDir>/<millis>.pdf, so two
        // downloads started in the same millisecond share one file.
        val path = "${context.externalCacheDir}/${System.currentTimeMillis()}.pdf"
        RxHttp.get(url)
            .toDownloadFlow(path)
            .catch { error ->
                error.printStackTrace()
                withContext(Dispatchers.Main) { send(GsonUtils.toJson(PdfSaveSuccessBean(payload = PdfSaveSuccessBean.Payload()))) }
            }
            .collect {
                storeDocument(context, path)
                // The view is called on Main, while storeDocument runs on the collecting context.
                withContext(Dispatchers.Main) {
                    send(GsonUtils.toJson(PdfSaveSuccessBean(payload = PdfSaveSuccessBean.Payload("保存成功", 200))))
                }
            }
    }

    /**
     * 上传单个文件
     *
     * @param file 上传文件的路径。
     * @param successFun 成功回掉
     * @param errorFun 错误回掉
     */
    fun uploadFile(filePath: String, onSuccess: (FileBean) -> Unit, onFailure: () -> Unit) {
        launchOnlyResult(
            { API.uploadFile(filePath) },
            onSuccess,
            // The exception is dropped; onFailure gets no failure details.
            { onFailure() }
        )
    }

    /**
     * 上传文件对象文件流
     *
     * @param filePath 上传文件的路径。
     * @return 返回上传文件的流。
     */

    fun uploadFileFlow(filePath: String): Flow<FileBean> = launchFlow { API.uploadFile(filePath) }

    /**
     * 上传多个PDF文件。
     *
     * @param files List<String> 要上传的PDF文件路径列表。
     * @param jsBridgeView HHJsBridgeWebView WebView的JS桥接视图。
     * @param uuids List<String> 文件的UUID列表。
     * @return 无返回值，直接在IO线程中执行。
     */
    fun uploadPdfs(
        files: List<LocalFileBean>,
        jsBridgeView: HHJsBridgeWebView,
        uuids: List<String>
    ) = uploadPdfs(files, uuids, jsBridgeView::send)


    /**
     * 上传图片。
     *
     * @param files 图片列表。
     * @param data 文件上传时的标签。
     * @param jsBridgeView WebView的JS桥接视图。
     * @param uuids 文件UUID列表。
     */
    fun uploadPictures(
        files: List<LocalMedia>,
        data: String,
        jsBridgeView: HHJsBridgeWebView,
        uuids: List<String>
    ) = uploadPictures(files, data, uuids, jsBridgeView::send)

    /**
     * 下载应用程序。
     *
     * @param url 应用程序的下载地址。
     * @param activity 触发下载的Activity。
     * @param jsBridgeView JavaScript桥接视图，用于返回下载进度。
     */
    fun downloadApp(
        url: String,
        activity: Activity?,
        jsBridgeView: HHJsBridgeX5WebView?
    ) {
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch {
            // The previous job has already been cancelled by this point, so a call with a null
            // bridge still stops an earlier download.
            if (jsBridgeView == null) return@launch
            val destPath = File(
                activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                url.substringAfterLast('/')
            ).absolutePath
            RxHttp.get(url)
                .toFlow(destPath) {
                    // 回调下载进度
                    withContext(Dispatchers.Main) {
                        Log.d("downloadApp", "percent${it.progress}")
                        val result = DownloadBean(
                            payload = DownloadBean.Payload(
                                percent = it.progress
                            )
                        )
                        val s = GsonUtils.toJson(result)
                        jsBridgeView.send(s)
                    }
                }
                .catch {
                    it.printStackTrace()
                    // 下载失败
                    withContext(Dispatchers.Main) {
                        val result = GsonUtils.toJson(
                            DownloadBean(
                                payload = DownloadBean.Payload(
                                    success = "下载失败: ${it.message}",
                                    status = "error"
                                )
                            )
                        )
                        jsBridgeView.send(result)
                    }
                }
                .collect { filePath ->
                    // 下载完成
                    withContext(Dispatchers.Main) {
                        val result = GsonUtils.toJson(
                            DownloadBean(
                                payload = DownloadBean.Payload(
                                    success = "下载成功", status = "complete",
                                    installationPath = filePath ?: ""
                                )
                            )
                        )
                        jsBridgeView.send(result)
                    }
                }
        }
    }

    /**
     * 下载文件。
     *
     * @param url 文件的下载地址。
     * @param activity 触发下载的Activity。
     * @param jsBridgeView JavaScript桥接视图，用于返回下载进度。
     */
    fun downloadFile(
        url: String,
        activity: Activity?,
        jsBridgeView: HHJsBridgeX5WebView?
    ) {
        downloadJob1?.cancel()
        if (activity == null || jsBridgeView == null) return
        downloadJob1 = viewModelScope.launch { downloadFileTask(activity, url, jsBridgeView::send) }
    }

    /**
     * 下载PDF文件。
     *
     * @param url 下载链接
     * @param activity 上下文 Activity
     * @param failBack 失败回调，带失败原因
     * @param callback 成功回调，带下载后的保存路径
     */
    fun downloadPdf(
        url: String,
        activity: Activity?,
        failBack: (String) -> Unit,
        callback: (String) -> Unit
    ) {
        downloadJob1?.cancel()
        if (activity == null) return
        downloadJob1 = viewModelScope.launch {
            //保存文件路径
            val pdfPath = "${activity.externalCacheDir}/shareData/${System.currentTimeMillis()}.pdf"
            RxHttp.get(url)
                .addHeader("ioRequest", "true")
                .toDownloadFlow(pdfPath)
                .catch {
                    //下载失败
                    it.printStackTrace()
                    failBack.invoke("下载失败: ${it.message}")
                }.collect { path ->
                    //下载成功，返回文件下载后的保存路径
                    callback.invoke(path)
                }
        }
    }

    /**
     * 创建支付订单。
     *
     * @param vipTemplateId 订单模板的唯一标识符。
     * @param callback 下单结果回调。
     * @param onStatusChange 下单后轮询到的支付状态。
     */

    fun payCreate(vipTemplateId: String, callback: (PayBean) -> Unit, onStatusChange: (PayConfirmBean) -> Unit) {
        launchOnlyResult(
            { API.payCreate(vipTemplateId) },
            {
                // Hands the order to callback first, then polls by its orderNum.
                callback(it)
                startPayPolling(it.orderNum, onStatusChange)
            },
            // Only shows the exception message as a toast; nothing is retried.
            { showToast(it.message) },
            isShowError = false
        )
    }

    var payPollingJob: Job? = null

    /**
     * 开始支付状态轮询
     *
     * @param orderNum 订单号
     * @param onStatusChange 状态变化回调
     */
    fun startPayPolling(orderNum: String, onStatusChange: (PayConfirmBean) -> Unit) {
        // 取消之前的轮询
        payPollingJob?.cancel()

        val intervalMs = 3000L
        // The loop runs every 3 s until the job or viewModelScope is cancelled. It has no stop
        // condition of its own.
        payPollingJob = flow {
            while (true) {
                // fetchPayConfirmResult turns request and parse failures into an empty bean, so a
                // failed query does not end the flow.
                emit(fetchPayConfirmResult(orderNum))
                delay(intervalMs)
            }
        }
            .flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
            .onEach(onStatusChange)
            .launchIn(viewModelScope)
    }

    /**
     * 查询支付结果，请求或解析失败时返回空结果。
     */
    suspend fun fetchPayConfirmResult(orderNum: String): PayConfirmBean {
        return try {
            val result = API.payConfirm(orderNum)
            // A null parse result is replaced with an empty bean, so callers never receive null.
            GsonUtils.fromJson(result, PayConfirmBean::class.java) ?: PayConfirmBean()
        } catch (e: Exception) {
            e.printStackTrace()
            PayConfirmBean()
        }
    }

    /**
     * 上传单个或多个PDF文件。
     *
     * @param files 需要上传的PDF文件列表。
     * @param jsBridgeView JavaScript桥接视图，用于处理文件上传后的回调。
     * @param uuids 文件UUID列表，用于标识上传的文件。
     */
    fun uploadPdfs(
        files: List<LocalFileBean>,
        jsBridgeView: HHJsBridgeX5WebView,
        uuids: List<String>
    ) = uploadPdfs(files, uuids, jsBridgeView::send)

    /**
     * Uploads the files one after another; each success goes to the page at once as a
     * chooseMultiplePdfs payload, and when all are done the page gets every result in one
     * chooseMultiplePdfs message (code 666). With no files nothing is launched, and the page gets
     * no callback at all.
     */
    private fun uploadPdfs(files: List<LocalFileBean>, uuids: List<String>, send: (String) -> Unit) {
        if (files.isEmpty()) return
        // 收集每个文件的上传结果，全部完成后统一回传
        val list = ArrayList<ChooseSuccessPayload.Payload>()
        flow {
            // Files are handled in list order; index picks the matching uuid, so uuids must be at
            // least as long as files.
            files.forEachIndexed { index, localMedia ->
                // catch turns an upload error into a 400 payload for this file instead of
                // rethrowing it.
                uploadFileFlow(localMedia.tempFilePath).catch {
                    emit(FileBean())
                }.next { upload ->
                    val payload = uploadResult(upload, localMedia.name, index, uuids, "chooseMultiplePdfs", send)
                    emit(payload)
                }
            }
        }
            .flowOn(Dispatchers.IO)
            .onEach { list.add(it) }
            .onCompletion {
                // Packs every result collected so far into one chooseMultiplePdfs message; an
                // empty list still produces and sends a message.
                val text = GsonUtils.toJson(ChooseAllPayload("chooseMultiplePdfs", ChooseAllPayload.Payload(list, 666, ""), ""))
                send(text)
                Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据$text")
            }
            .launchIn(viewModelScope)
    }

    /**
     * 上传图片到服务器。
     *
     * @param files 图片列表。
     * @param data 文件主体标签，用于在服务器上标识文件用途。
     * @param jsBridgeView JavaScript桥接视图，用于回调上传结果到前端。
     * @param uuids 文件的UUID列表，用于唯一标识每个文件。
     */
    fun uploadPictures(
        files: List<LocalMedia>,
        data: String,
        jsBridgeView: HHJsBridgeX5WebView,
        uuids: List<String>
    ) = uploadPictures(files, data, uuids, jsBridgeView::send)

    /**
     * Uploads the pictures one after another; each success goes to the page at once as a
     * chooseMultiplePhotos payload, and when all are done the page gets every result, with data
     * as msg_id, in one chooseMultiplePhotos message (code 666).
     */
    private fun uploadPictures(files: List<LocalMedia>, data: String, uuids: List<String>, send: (String) -> Unit) {
        if (files.isEmpty()) return
        // 收集每个文件的上传结果，全部完成后统一回传
        val list = ArrayList<ChooseSuccessPayload.Payload>()
        flow {
            // Files upload one after another in list order, so index always matches uuids[index].
            files.forEachIndexed { index, localMedia ->
                // 将文件转化为Flow
                uploadFileFlow(getImagePath(localMedia)).catch {
                    // A failed upload becomes a 400 payload but is not sent on its own.
                    emit(FileBean())
                }.next { upload ->
                    emit(uploadResult(upload, localMedia.fileName!!, index, uuids, "chooseMultiplePhotos", send))
                }
            }
        }
            .flowOn(Dispatchers.IO)
            .onEach { list.add(it) }
            .onCompletion {
                // Sends everything gathered as one message; an empty list still sends a message.
                val sendData = GsonUtils.toJson(ChooseAllPayload("chooseMultiplePhotos", ChooseAllPayload.Payload(list, 666, data), ""))
                send(sendData)
                Log.d("HHJsBridgeLog", "chooseMultiplePhotos: 发送数据${sendData}")
            }
            .launchIn(viewModelScope)
    }

    /**
     * The result payload of one uploaded file. A failed upload (empty fileUrl) is an empty url
     * with 400. A success joins PIC_URL and fileUrl with one slash ("a.pdf" gives
     * PIC_URL/a.pdf), answers 200 and goes to the page at once, on the main thread.
     */
    private suspend fun uploadResult(
        upload: FileBean, fileName: String, index: Int, uuids: List<String>, type: String, send: (String) -> Unit
    ): ChooseSuccessPayload.Payload {
        // uuids must have an entry at index, or this throws IndexOutOfBoundsException.
        if (upload.fileUrl.isEmpty()) return ChooseSuccessPayload.Payload("", 400, fileName, index, uuids[index])
        val payload = ChooseSuccessPayload.Payload(Http.PIC_URL + "/" + upload.fileUrl, 200, fileName, index, uuids[index])
        val json = GsonUtils.toJson(ChooseSuccessPayload(type, payload, ""))
        Log.d("HHJsBridgeLog", "$type: 发送数据$json")
        withContext(Dispatchers.Main) { send(json) }
        return payload
    }

    /**
     * Being in the companion, this state is shared by every instance in the process. It starts as
     * null.
     */
    companion object {
        /**
         * PDF 下载状态流
         */
        val pdfDownloadState = MutableStateFlow<Int?>(null)
    }
}
