/*
 * Builds a WeChat PayReq from an order and sends it through the WeChat SDK. The three payWx
 * overloads take the seven fields, a PayBean or the same order as JSON, and each ends in the first
 * one. The shared wxAPI is used when it is set; otherwise a new API object is made for this
 * activity. If WeChat is not installed, a toast is shown and no request goes out.
 */
package com.valronia.android

import android.app.Activity
import androidx.annotation.Keep
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.valronia.middleware.bean.h5.PayBean
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valronia.middleware.utils.wxAPI
import com.velrovan.mvvmfast.ktx.showToast

/**
 * The fields of a WeChat app payment, as the backend's order gives them.
 */
@Keep
data class WxBody(
    val appId: String,
    val nonceStr: String,
    val packageValue: String,
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timeStamp: String
)

/**
 * Hands the payment to WeChat; its result comes back to WXPayEntryActivity.
 */
fun Activity.payWx(body: WxBody) {
    /**
     * Each PayReq field is copied one to one from the body, so a wrong or empty value reaches
     * WeChat unchanged.
     */
    val req = PayReq()
    req.appId = body.appId
    req.partnerId = body.partnerId
    req.prepayId = body.prepayId
    req.nonceStr = body.nonceStr
    req.timeStamp = body.timeStamp
    req.packageValue = body.packageValue
    req.sign = body.sign
    val api = wxAPI ?: WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
    /**
     * Checked before sending, so without WeChat the user is told and nothing is sent.
     */
    if (!api.isWXAppInstalled) {
        showToast("请您先安装微信")
        return
    }
    /**
     * sendReq only hands the request over; no result comes back from this call.
     */
    api.sendReq(req)
}

/** Pays an order that pay_create made. */
fun Activity.payWx(order: PayBean) =
    payWx(WxBody(order.appId, order.nonceStr, order.packageValue, order.partnerId, order.prepayId, order.sign, order.timeStamp))

/**
 * Pays an order made earlier, whose app pay result (the order as JSON, in pay_create's form) the
 * page passes on.
 */
fun Activity.payWx(appPayResult: String) = payWx(GsonUtils.fromJson(appPayResult, PayBean::class.java))
