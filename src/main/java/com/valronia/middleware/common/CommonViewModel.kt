package com.valronia.middleware.common

import android.app.Activity
import android.os.Environment
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.api.API
import com.valronia.middleware.bean.h5.DownloadBean
import com.valronia.middleware.bean.h5.PayConfirmBean
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.widget.html.HHJsBridgeX5WebView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class CommonViewModel : BaseViewModel() {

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
        downloadJob = viewModelScope.launch(block = downloadAppTask(activity, url,jsBridgeView))
    }

    fun downloadFile(url: String, activity: Activity?, jsBridgeView: HHJsBridgeWebView?) {
        downloadJob1?.cancel()
        downloadJob1 = viewModelScope.launch(block = downloadFileTask(activity, url,jsBridgeView))
    }

    /**
     * 上传单个文件
     *
     * @param file 上传文件的路径。
     * @param successFun 成功回掉
     * @param errorFun 错误回掉
     */
    fun uploadFile(file: String, successFun: ((String) -> Unit)?, errorFun: (() -> Unit)?) {
        launchOnlyResult(
            uploadFileTask(file),
            uploadFileSuccess(successFun),
            uploadFileError(errorFun)
        )
    }

    /**
     * 上传文件对象文件流
     *
     * @param filePath 上传文件的路径。
     * @return 返回上传文件的流。
     */

    fun uploadFileFlow(filePath: String?) = launchFlow(uploadFileFlowTask(filePath))

    /**
     * 上传多个PDF文件。
     *
     * @param files List<String> 要上传的PDF文件路径列表。
     * @param jsBridgeView HHJsBridgeWebView WebView的JS桥接视图。
     * @param uuids List<String> 文件的UUID列表。
     * @return 无返回值，直接在IO线程中执行。
     */
    fun uploadPdfs(
        files: List<String>,
        jsBridgeView: HHJsBridgeWebView?,
        uuids: List<String>
    ) {
        // With no files nothing is launched, and the page gets no callback at all.
        if (files.isEmpty()) return
        // 收集每个文件的上传结果，全部完成后统一回传
        val list = ArrayList<String>()
        uploadPdfsFlow(files, this, uuids, jsBridgeView)
            .flowOn(Dispatchers.IO)
            .onEach(uploadPdfsCollect(list))
            .onCompletion(uploadPdfsDone(list, jsBridgeView))
            .launchIn(viewModelScope)
    }


    /**
     * 上传图片。
     *
     * @param files 图片列表。
     * @param data 文件上传时的标签。
     * @param jsBridgeView WebView的JS桥接视图。
     * @param uuids 文件UUID列表。
     */
    fun uploadPictures(
        files: List<String>,
        data: String,
        jsBridgeView: HHJsBridgeWebView?,
        uuids: List<String>
    ) {
        // With no files nothing is launched, and the page gets no callback at all.
        if (files.isEmpty()) return
        // 收集每个文件的上传结果，全部完成后统一回传
        val list = ArrayList<String>()
        uploadPicturesFlow(files, this, uuids, jsBridgeView)
            .flowOn(Dispatchers.IO)
            .onEach(uploadPicturesCollect(list))
            .onCompletion(uploadPicturesDone(list, data, jsBridgeView))
            .launchIn(viewModelScope)
    }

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
                                progress = it.progress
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
                                    message = "下载失败: ${it.message}",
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
                                    message = "下载成功", status = "complete",
                                    filePath = filePath ?: ""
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
        downloadJob1 = viewModelScope.launch(block = downloadFileTaskX5(activity, url, jsBridgeView))
    }

    /**
     * 下载PDF文件。
     *
     * @param url 下载链接
     * @param activity 上下文 Activity
     * @param onSuccess 成功回调
     * @param jsBridgeView 结果回调
     */
    fun downloadPdf(
        url: String,
        activity: Activity?,
        onSuccess: (() -> Unit)?,
        jsBridgeView: ((Any?) -> Unit)?
    ) {
        downloadJob1?.cancel()
        downloadJob1 =
            viewModelScope.launch(block = downloadPdfTask(activity, url, onSuccess, jsBridgeView))
    }

    /**
     * 创建支付订单。
     *
     * @param vipTemplateId 订单模板的唯一标识符。
     * @param callback 下单结果回调。
     * @param errorFun 交给下单结果处理的回调。
     */

    fun payCreate(vipTemplateId: String, callback: (Any?) -> Unit, errorFun: ((Any?) -> Unit)?) {
        val payCreateTask = payCreateTask(vipTemplateId)
        val payCreateCallback = payCreateCallback(callback, this, errorFun)
        val payCreateError = payCreateError
        launchOnlyResult(payCreateTask, payCreateCallback, payCreateError, isShowError = false)
    }

    var payPollingJob: Job? = null

    /**
     * 开始支付状态轮询
     *
     * @param orderNum 订单号
     * @param onStatusChange 状态变化回调
     */
    fun startPayPolling(orderNum: String, onStatusChange: (Any?) -> Unit) {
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
            .catch(payPollingRetry(3))
            .onEach(payPollingStatus(onStatusChange))
            .launchIn(viewModelScope)
    }

    /**
     * 查询支付结果，请求或解析失败时返回空结果。
     */
    private suspend fun fetchPayConfirmResult(orderNum: String): PayConfirmBean {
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
     * @param files 需要上传的PDF文件的路径列表。
     * @param jsBridgeView JavaScript桥接视图，用于处理文件上传后的回调。
     * @param uuids 文件UUID列表，用于标识上传的文件。
     */
    fun uploadPdfs(
        files: List<String>,
        jsBridgeView: HHJsBridgeX5WebView?,
        uuids: List<String>
    ) {
        if (files.isEmpty()) return
        // 收集每个文件的上传结果，全部完成后统一回传
        val list = ArrayList<String>()
        uploadPdfsFlowX5(files, this, uuids, jsBridgeView)
            .flowOn(Dispatchers.IO)
            .onEach(uploadPdfsCollectX5(list))
            .onCompletion(uploadPdfsDoneX5(list, jsBridgeView))
            .launchIn(viewModelScope)
    }

    /**
     * 上传图片到服务器。
     *
     * @param files 图片文件的路径列表。
     * @param data 文件主体标签，用于在服务器上标识文件用途。
     * @param jsBridgeView JavaScript桥接视图，用于回调上传结果到前端。
     * @param uuids 文件的UUID列表，用于唯一标识每个文件。
     */
    fun uploadPictures(
        files: List<String>,
        data: String,
        jsBridgeView: HHJsBridgeX5WebView?,
        uuids: List<String>
    ) {
        if (files.isEmpty()) return
        // 收集每个文件的上传结果，全部完成后统一回传
        val list = ArrayList<String>()
        uploadPicturesFlowX5(files, this, uuids, jsBridgeView)
            .flowOn(Dispatchers.IO)
            .onEach(uploadPicturesCollectX5(list))
            .onCompletion(uploadPicturesDoneX5(list, data, jsBridgeView))
            .launchIn(viewModelScope)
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
