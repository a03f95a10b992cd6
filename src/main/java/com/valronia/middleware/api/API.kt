/*
 * Suspending calls to the backend built on RxHttp: a file upload, creating and confirming a WeChat
 * app payment, and sending an error report. Each call returns once its request has finished.
 * payConfirm gives back the raw body, and the others give back the typed data.
 */
package com.valronia.middleware.api

import androidx.annotation.Keep
import com.velrovan.mvvmfast.network.entity.EmptyData
import com.valronia.middleware.bean.h5.FileBean
import com.valronia.middleware.bean.h5.PayBean
import com.valronia.middleware.config.network.Http
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

@Keep
object API {

    /**
     * file is sent as a multipart part named "file". The response envelope is unwrapped and the
     * FileBean inside is returned.
     */
    suspend fun uploadFile(file: String): FileBean {
        return RxHttp.postForm("/file/upload")
            .addFile("file", file)
            .toAwaitResponse<FileBean>().await()
    }

    /**
     * The PayBean returned holds the seven fields that payWx needs to start the payment.
     */
    suspend fun payCreate(vipTemplateId: String): PayBean {
        // Built through Http.postJson, so the body is JSON rather than form fields.
        return Http.postJson("/vip/order/wx/app/pay_create")
            .add("vip_template_id", vipTemplateId)
            .toAwaitResponse<PayBean>().await()
    }

    /**
     * The whole response body is returned as it is, envelope included.
     */
    suspend fun payConfirm(orderNum: String): String {
        // The order number comes from an earlier pay_create.
        return Http.postJson("/vip/order/wx/app/pay_confirm")
            .add("order_num", orderNum)
            .toAwait<String>().await()
    }

    /**
     * Every argument is sent as a form field, and images travels as a single string.
     */
    suspend fun errorCorrection(
        type: Int, images: String, description: String, link: String, contentType: Int, itemId: Int
    ): EmptyData {
        // The link argument is sent under the "email" key.
        return RxHttp.postForm("v1/mistake_add")
            .add("type", type)
            .add("images", images)
            .add("description", description)
            .add("email", link)
            .add("content_type", contentType)
            .add("item_id", itemId)
            .toAwaitResponse<EmptyData>().await()
    }
}
