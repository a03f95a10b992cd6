/*
 * Sends the page a playSound message with a default payload, serialized to JSON and pushed through
 * the view model's bridge view.
 */
package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.SoundBackBean

class PlaySoundToJs(private val viewModel: Home2ViewModel):()->Unit {
    override fun invoke() {
        viewModel.jsBridgeView.send(
            GsonUtils.toJson(
                SoundBackBean(
                    "playSound",
                    payload = SoundBackBean.Payload()
                )
            )
        )

    }
}
