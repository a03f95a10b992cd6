/*
 * Callback for a permission denial of the one-photo picker; it tells the web page over the bridge
 * that chooseOnePhoto was denied.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.DeniedBean

class Home2ViewModelSelectOnePicDenied(private val model: Home2ViewModel) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored, so H5 always receives denied = true for chooseOnePhoto.
     */
    override fun invoke(p1: Boolean) {
        val deniedBean = DeniedBean(
            payload = DeniedBean.Payload(
                apiName = "chooseOnePhoto",
                denied = true,
            )
        )
        // Gson turns the DeniedBean into the JSON string that the bridge's send takes.
        val json = GsonUtils.toJson(deniedBean)
        model.jsBridgeView.send(json)
    }

}
