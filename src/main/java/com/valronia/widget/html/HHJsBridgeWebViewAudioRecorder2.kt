package com.valronia.widget.html

import com.valronia.widget.recorder.AudioRecorder

/**
 * Factory that builds a fresh AudioRecorder on every invoke.
 */
internal object HHJsBridgeWebViewAudioRecorder2 : Function0<AudioRecorder> {
    override fun invoke(): AudioRecorder {
        return AudioRecorder();
    }
}
