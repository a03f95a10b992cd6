package com.valronia.middleware.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.base.BaseViewModel
import com.velrovan.mvvmfast.ktx.netCatch
import com.velrovan.mvvmfast.ktx.next
import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.utils.ContextUtil
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.entity.LocalMedia
import com.valronia.middleware.api.API
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.bean.h5.AudioFilePayload
import com.valronia.middleware.bean.h5.ChooseAllPayload
import com.valronia.middleware.bean.h5.ChooseMutPayload
import com.valronia.middleware.bean.h5.ChooseOcrNumPayload
import com.valronia.middleware.bean.h5.ChooseSuccessPayload
import com.valronia.middleware.bean.h5.DownloadBean
import com.valronia.middleware.bean.h5.FileErrorBean
import com.valronia.middleware.bean.h5.FileSuccessBean
import com.valronia.middleware.bean.h5.FileBean
import com.valronia.middleware.bean.h5.PayBean
import com.valronia.middleware.bean.h5.PayConfirmBean
import com.valronia.middleware.bean.h5.PdfSaveSuccessBean
import com.valronia.middleware.bean.h5.VoiceBean
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.utils.AndroidDownloadFactory
import com.valronia.middleware.utils.LocationHelper
import com.valronia.middleware.utils.storeDocument
import com.valronia.widget.picture.SelectPhotoUtilsKt.getImagePath
import com.valronia.widget.picture.getImagePath
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.widget.html.HHJsBridgeX5WebView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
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
    var fileDownloadJob: Job? = null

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
        fileDownloadJob?.cancel()
        if (activity == null || jsBridgeView == null) return
        fileDownloadJob = viewModelScope.launch { downloadFileTask(activity, url, jsBridgeView::send) }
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
        fileDownloadJob?.cancel()
        if (activity == null || jsBridgeView == null) return
        fileDownloadJob = viewModelScope.launch { downloadFileTask(activity, url, jsBridgeView::send) }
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
        fileDownloadJob?.cancel()
        if (activity == null) return
        fileDownloadJob = viewModelScope.launch {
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
     * 将选中的图片读取为 Base64 字符串，文件不存在或不可读时返回 null
     */
    fun convertLocalMediaToBase64(media: LocalMedia): String? {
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

    /**
     * 选择单张照片: uploads the photo the picker handed back and answers the call with its URL.
     */
    fun uploadChosenPhoto(medium: LocalMedia?, callback: (String) -> Unit) {
        /**
         * A null medium or one without an image path stops here with a toast; nothing is uploaded and
         * the page gets no reply.
         */
        if (medium == null || medium.getImagePath() == null) {
            showToast("数据为空，请稍后重试")
            return
        }
        viewModelScope.launch {
            // Read again inside the coroutine; the null check above runs before the launch.
            val path = medium.getImagePath()
            // Both outcomes answer through the same callback. On success the url is
            // Http.PIC_URL + "/" + the returned fileUrl.
            uploadFile(
                filePath = path,
                onSuccess = { fileUrl ->
                    val successPayload = FileSuccessBean(
                        name = medium.fileName,
                        img_url = Http.PIC_URL + "/" + fileUrl.fileUrl,
                        code = 200
                    )
                    val json = GsonUtils.toJson(successPayload)
                    Log.d("HHJsBridgeLog", "chooseOnePhoto: 发送数据$json")
                    callback(json)
                },
                onFailure = {
                    val errorPayload = FileErrorBean(
                        isValid = false,
                        error = "不支持的图片类型，目前只支持BMP,JPEG,JPG,PNG格式",
                        code = 400
                    )
                    val json = GsonUtils.toJson(errorPayload)
                    Log.d("HHJsBridgeLog", "chooseOnePhoto: 发送数据$json")
                    callback(json)
                }
            )
        }
    }

    /**
     * 选择多张照片: sends the pictures to the page as Base64, then uploads each of them.
     */
    fun sendAndUploadPictures(res: List<LocalMedia>?, data: String, chooseMutPayload: ChooseMutPayload, send: (String) -> Unit) {
        // A null picker result sends nothing. Otherwise the upload runs in viewModelScope and is
        // cancelled with the ViewModel.
        res?.let { files ->
            viewModelScope.launch {
                //当选中图片时进行处理
                val list = mutableListOf<ChooseOcrNumPayload.Payload.FilePayload>()
                files.forEach {
                    val base64 = convertLocalMediaToBase64(it)
                    val random = LocationHelper.getRandomString()
                    list.add(
                        ChooseOcrNumPayload.Payload.FilePayload(
                            base64,
                            it.fileName,
                            random
                        )
                    )
                }
                val ids = list.map { it.id }
                // A request body that is empty or exactly "{}" carries no message id, so an empty string
                // is sent instead of payload.msg_id.
                val msg_id = if (data == "{}" || data.isEmpty()) {
                    ""
                } else {
                    chooseMutPayload.msg_id
                }
                val jsData = ChooseOcrNumPayload(
                    type = "sendChoosePhotos",
                    payload = ChooseOcrNumPayload.Payload(files.size, arrList = list, msg_id = msg_id)
                )
                val jsChooseOcrNumPayload = GsonUtils.toJson(jsData)
                Log.d("HHJsBridgeLog", "chooseMultiplePhotos: " + "发送数据" + jsChooseOcrNumPayload)
                // The page receives the Base64 list before uploadPictures starts, and the ids follow the
                // same order as files.
                withContext(Dispatchers.Main) {
                    send(jsChooseOcrNumPayload)
                }
                uploadPictures(files, msg_id, ids, send)
            }
        }
    }

    /**
     * 调用系统相机: uploads the taken photo, or tells the user when the camera gave none.
     */
    fun uploadTakenPhoto(media: LocalMedia?, callback: (String) -> Unit, send: (String) -> Unit) {
        // Uploads only when both the media and its image path are non-null; otherwise the user
        // gets a toast.
        if (media != null && media.getImagePath() != null) viewModelScope.launch { uploadTakenPhoto(media, callback, send) } else showToast("数据为空，请稍后重试")
    }

    /**
     * Runs the send/upload chain that pushes photo data back to JS:
     *  - send the photo as base64 to the page
     *  - upload the file
     *  - send the uploaded file url, or an empty entry if the upload failed
     *
     * The base64 message always goes to the page before the upload starts. The upload result then
     * follows as a second sendChoosePhoto message carrying the same serialNumber, so the page can
     * match the two.
     */
    private suspend fun uploadTakenPhoto(media: LocalMedia, callback: (String) -> Unit, send: (String) -> Unit) {
        val base64 = convertLocalMediaToBase64(media)
        // This one random value is the serialNumber in every message and callback result for this
        // photo.
        val uuid = LocationHelper.getRandomString()
        val payload = ChooseOcrNumPayload(
            "sendChoosePhoto",
            ChooseOcrNumPayload.Payload(
                ocrNum = 1,
                arrList = listOf(
                    ChooseOcrNumPayload.Payload.FilePayload(
                        img_url = base64,
                        fileName = media.fileName,
                        id = uuid
                    )
                )
            )
        )
        val jsChoosePhotoNumPayload = GsonUtils.toJson(payload)
        Log.d("HHJsBridgeLog", "takePhoto: 发送数据$jsChoosePhotoNumPayload")
        // Only this send is moved to the main thread. The base64 conversion above stays on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            send(jsChoosePhotoNumPayload)
        }
        val path = media.getImagePath()
        // On success, the callback gets code 200 with the full url, and the page gets that url in
        // fileData. On failure, the callback gets code 400, and the page gets an entry with empty
        // fileData. Both entries keep the same serialNumber and fileName.
        uploadFile(
            filePath = path,
            onSuccess = { fileUrl ->
                val urlResult = FileSuccessBean(
                    name = media.fileName,
                    img_url = Http.PIC_URL + "/" + fileUrl.fileUrl,
                    code = 200,
                    id = uuid
                )
                callback(GsonUtils.toJson(urlResult))
                val data = ChooseOcrNumPayload(
                    "sendChoosePhoto",
                    ChooseOcrNumPayload.Payload(
                        ocrNum = 1,
                        arrList = listOf(
                            ChooseOcrNumPayload.Payload.FilePayload(
                                img_url = Http.PIC_URL + "/" + fileUrl.fileUrl,
                                fileName = media.fileName,
                                id = uuid
                            )
                        )
                    )
                )
                send(GsonUtils.toJson(data)!!)
            },
            onFailure = {
                val errorResult = FileErrorBean(
                    type = "sendChoosePhoto",
                    isValid = false,
                    error = "不支持的图片类型，目前只支持BMP,JPEG,JPG,PNG格式",
                    code = 400
                )
                callback(GsonUtils.toJson(errorResult))
                val data = ChooseOcrNumPayload(
                    "sendChoosePhoto",
                    ChooseOcrNumPayload.Payload(
                        ocrNum = 1,
                        arrList = listOf(
                            ChooseOcrNumPayload.Payload.FilePayload(
                                img_url = "",
                                fileName = media.fileName,
                                id = uuid,
                            )
                        )
                    )
                )
                send(GsonUtils.toJson(data)!!)
            }
        )
    }

    /**
     * 选择多个pdf文件
     */
    fun selectMultiplePdf(data: List<LocalFileBean>, send: (String) -> Unit) {
        if (data.isNotEmpty()) {
            if (data.any { it.size > 1024 * 1024 * 100L }) {
                showToast("暂不支持超大文件上传，请重新选择后再试！")
                return
            }
            viewModelScope.launch {
                val list = mutableListOf<ChooseOcrNumPayload.Payload.FilePayload>()
                data.forEach {
                    // Files are encoded one after another on IO; a file that fails to load still
                    // gets an entry with a null body.
                    val base64Str = withContext(Dispatchers.IO) { loadPdfBase64(it) }
                    val random = LocationHelper.getRandomString()
                    list.add(ChooseOcrNumPayload.Payload.FilePayload(base64Str, fileName = it.name, random))
                }
                // The ids are passed to uploadPdfs in the same order as files.
                val ids = list.map { it.id }
                val jsData = ChooseOcrNumPayload(
                    type = "sendChoosePdfs",
                    payload = ChooseOcrNumPayload.Payload(data.size, arrList = list)
                )
                try {
                    val jsChooseOcrNumPayload = GsonUtils.toJson(jsData)
                    Log.d("HHJsBridgeLog", "getLocalPdf: 发送数据" + jsChooseOcrNumPayload)
                    withContext(Dispatchers.Main) {
                        send(jsChooseOcrNumPayload)
                    }
                } catch (e: OutOfMemoryError) {
                    showToast("暂不支持超大文件上传，请重新选择后再试！")
                    return@launch
                }
                uploadPdfs(data, ids, send)
            }
        }
    }

    /**
     * Returns the Base64 text of the PDF, or null when the file is missing, unreadable, or reading
     * it throws IOException. Files up to 20 * 1024 * 1024 = 20,971,520 bytes are read as they are;
     * only strictly larger files go through compression.
     */
    private fun loadPdfBase64(fileBean: LocalFileBean): String? {
        val file = File(fileBean.tempFilePath)
        var base64Str: String? = null
        if (file.exists() && file.canRead()) {
            val originalSize = file.length()
            val compressedFile = if (originalSize > 20 * 1024 * 1024) {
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

    /**
     * 开始录音: hands one recorded chunk to the page as voiceStart, on the main thread.
     */
    fun sendVoiceChunk(chunk: UByteArray, send: (String) -> Unit) {
        viewModelScope.launch {
            // Unsigned bytes become signed before Gson serializes them, so 200 is sent as -56.
            val bytes = chunk.toByteArray()
            val voiceBeanJson = GsonUtils.toJson(VoiceBean("voiceStart", VoiceBean.Payload(bytes.asUByteArray())))
            send(voiceBeanJson)
        }
    }

    /**
     * 结束录音: uploads the recording and sends the page its URL (code 200), or an empty URL with
     * code 400, both under the call's id.
     */
    fun uploadVoiceFile(file: File?, id: String, send: (String) -> Unit) {
        // A null file sends nothing back to the page.
        if (file != null) {
            val path = file.path
            viewModelScope.launch {
                uploadFileFlow(path).netCatch {
                    // On upload failure the page gets an empty URL with code 400; success uses
                    // 200.
                    val error = GsonUtils.toJson(AudioFilePayload("audioFileUrl", "", id, 400))
                    Log.d("HHJsBridgeLog", "uploadFile: 发送数据$error")
                    send(error)
                }.next {
                    val audioBean = AudioFilePayload(
                        "audioFileUrl",
                        "${Http.PIC_URL}/${it.fileUrl}",
                        id,
                        200,
                    )
                    val json = GsonUtils.toJson(audioBean)
                    Log.d("HHJsBridgeLog", "AudioFile: 发送数据$json")
                    // Sending to the page is moved onto the main thread.
                    withContext(Dispatchers.Main) {
                        send(json)
                    }
                }
            }
        }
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

/**
 * Rewrites the PDF with each page redrawn as a picture of its page size, which shrinks scanned and
 * image-heavy files. Returns the new file in the cache, or null when the PDF cannot be read.
 */
fun compressPdf(context: Context, file: File): File? {
    val output = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.pdf")
    val renderer = try {
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
    } catch (e: Exception) {
        return null
    }
    val document = PdfDocument()
    renderer.use {
        for (index in 0 until it.pageCount) {
            it.openPage(index).use { page ->
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.RGB_565)
                bitmap.eraseColor(android.graphics.Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                val out = document.startPage(PdfDocument.PageInfo.Builder(page.width, page.height, index + 1).create())
                out.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(out)
                bitmap.recycle()
            }
        }
    }
    FileOutputStream(output).use { document.writeTo(it) }
    document.close()
    return output
}
