package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.H5PayBean
import com.valronia.middleware.bean.h5.PayConfirmBean

internal class WxPayConfirmCallback(
    private val model: HomeVebVIewViewModel
) {
    operator fun invoke(bean: PayConfirmBean) {
        // Sent without a thread switch, so callers must already be on the main thread.
        model.jsBridgeView.send(GsonUtils.toJson(H5PayBean("wxPay", bean)))
    }
}
