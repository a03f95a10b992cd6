package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.H5PayBean
import com.valronia.middleware.bean.h5.PayConfirmBean

internal class WxPayConfirmHandler(
    private val viewModel: HomeViewModel
) : (PayConfirmBean) -> Unit {
    override fun invoke(it: PayConfirmBean) {
        val beanJson = GsonUtils.toJson(H5PayBean("wxPay", it))
        // Without a callback registered under wxPay, the result is silently dropped.
        viewModel.jsBridgeView.getMessageCallbacks("wxPay")?.onCallBack(beanJson)
    }
}
