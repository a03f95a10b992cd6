package com.valronia.widget.html

import android.media.MediaPlayer

// Completion listener shared by both web views; classId picks which one handles the callback.
class HHJsBridgeWebViewExternalSyntheticLambda2(private val `function`: () -> Unit, private val classId: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        // Only classId 0 reaches HHJsBridgeWebView. Any other value, negatives included, goes to
        // HHJsBridgeX5WebView.
        when (classId) {
            0 -> HHJsBridgeWebView.onPlaySoundCompletion(function, player)
            else -> HHJsBridgeX5WebView.onPlaySoundCompletion(function, player)
        }
    }
}
