package com.valronia.widget.html

import com.valronia.widget.recorder.AudioRecorder

internal class HHJsBridgeX5WebView_audioRecorder_2 : Function0<AudioRecorder> {

    /**
     * Each invoke builds a new AudioRecorder. No instance is shared between calls.
     */
    override fun invoke(): AudioRecorder {
        return AudioRecorder()
    }

    companion object {
        @JvmField
        val INSTANCE = HHJsBridgeX5WebView_audioRecorder_2()
    }
}
