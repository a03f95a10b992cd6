package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.SoundBackBean

class PlaySoundToJsAction(
    private val model: HomeVebVIewViewModel
) : () -> Unit {
    /**
     * Sends the fixed id playSound with a default payload to acknowledge playback to JS.
     */
    override fun invoke() {
        val json = GsonUtils.toJson(
            SoundBackBean(
                id = "playSound",
                payload = SoundBackBean.Payload()
            )
        )
        model.jsBridgeView.send(json)
    }
}
