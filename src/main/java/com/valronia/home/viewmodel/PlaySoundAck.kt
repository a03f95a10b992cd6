package com.valronia.home.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.SoundBackBean

/**
 * 播放声音后，通知H5
 */
internal class PlaySoundAck(private val model: HomeViewModel)
	: () -> Unit {

    override fun invoke() {
	    // Acknowledges playSound with a default payload; no playback status is included.
	    val playSoundBackBean = SoundBackBean(
			    "playSound",
			    payload = SoundBackBean.Payload()
	    )
	    val paramStr = GsonUtils.toJson(playSoundBackBean)
	    model.jsBridgeView.send(paramStr)
    }
}
