package com.valronia.home.viewmodel

import com.velrovan.mvvmfast.utils.Utils
import com.valronia.android.WxBody
import com.valronia.middleware.bean.h5.PayBean
import kotlin.reflect.KClasses

internal class WxPayCallback(
    private val model: HomeVebVIewViewModel
) {
    operator fun invoke(bean: PayBean) {
        // Set before payment starts, so the order number is already in place when anything reacts
        // to it.
        model.orderNumFlow.value = bean.orderNum
        // Uses whichever activity is on top at call time.
        KClasses.payWx(
            Utils.getTopActivity(),
            WxBody(
                bean.appId,
                bean.nonceStr,
                bean.packageValue,
                bean.partnerId,
                bean.prepayId,
                bean.sign,
                bean.timeStamp
            ),
        )
    }
}
