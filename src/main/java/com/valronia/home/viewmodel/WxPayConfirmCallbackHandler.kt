package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.H5PayBean
import com.valronia.middleware.bean.h5.PayConfirmBean

internal class WxPayConfirmCallbackHandler(
    private val viewModel: HomeViewModel
) : (PayConfirmBean) -> Unit {
    override fun invoke(it: PayConfirmBean) {
        val beanJson = GsonUtils.toJson(H5PayBean("wxPay", it))
        // Sends the same message as WxPayConfirmHandler; dropped when no wxPay callback exists.
        viewModel.jsBridgeView.getMessageCallbacks("wxPay")?.onCallBack(beanJson)
    }
}
