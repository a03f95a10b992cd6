package com.valronia.widget.html

internal class HHJsBridgeX5WebView_startRecording_2(
    private val onStart: (Boolean) -> Unit
) : Function0<Unit> {

    /**
     * Always reports false, whatever the permission state.
     */
    override fun invoke() {
        onStart(false)
    }
}
