package com.valronia.widget.html

import java.io.File

internal class HHJsBridgeX5WebView_startRecording_1(
    private val hasPermission: Boolean,
    private val onStart: (Boolean) -> Unit,
    private val view: HHJsBridgeX5WebView,
    private val base64: (UByteArray) -> Unit,
    private val outFileBack: (File?) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // hasPermission is captured when this object is built and is not checked again later.
        if (hasPermission) {
            // Start is reported as true before startRecording is called.
            onStart(true)
            view.audioRecorder.startRecording(
                HHJsBridgeX5WebView_startRecording_1_1(base64),
                HHJsBridgeX5WebView_startRecording_1_2(outFileBack)
            )
        } else {
            // Without permission, onStart gets false and recording is never started.
            onStart(false)
        }
    }
}
