package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

class SavePdfDeniedSender(
    private val model: HomeVebVIewViewModel
) : (Boolean) -> Unit {
    /**
     * The flag is ignored, so JS always receives a savePdf denial with true.
     */
    override fun invoke(_p1: Boolean) {
        val json = GsonUtils.toJson(
            DeniedBean(
                payload = DeniedBean.Payload("savePdf", true)
            )
        )
        model.jsBridgeView.send(json)
    }
}
