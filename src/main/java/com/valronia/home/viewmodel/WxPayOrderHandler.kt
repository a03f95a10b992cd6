package com.valronia.home.viewmodel

import com.blankj.utilcode.util.Utils
import com.valronia.android.WxBody
import com.valronia.android.payWx
import com.valronia.middleware.bean.h5.PayBean

internal object WxPayOrderHandler : (PayBean) -> Unit {
    override fun invoke(it: PayBean) {
        val wxBody = WxBody(
            it.appId,
            it.nonceStr,
            it.packageValue,
            it.partnerId,
            it.prepayId,
            it.sign,
            it.timeStamp
        )
        // Payment starts from whichever activity is on top at call time.
        Utils.getTopActivity().payWx(wxBody)
    }
}
