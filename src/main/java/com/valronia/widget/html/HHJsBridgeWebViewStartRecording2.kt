package com.valronia.widget.html

internal class HHJsBridgeWebViewStartRecording2(private val onStart: (Boolean) -> Unit) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Always reports false, and this path never starts recording.
        onStart(false);
    }
}
