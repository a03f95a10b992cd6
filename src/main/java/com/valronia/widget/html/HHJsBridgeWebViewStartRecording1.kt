package com.valronia.widget.html

import java.io.File

internal class HHJsBridgeWebViewStartRecording1(private val hasPermission: Boolean,
                                                private val onStart: (Boolean) -> Unit,
                                                private val webView: HHJsBridgeWebView,
                                                private val base64: (UByteArray) -> Unit,
                                                private val outFileBack: (File) -> Unit) : Function0<kotlin.Unit> {
    override fun invoke() {
        // onStart(true) is sent before startRecording runs, so it arrives ahead of any chunk or
        // file.
        if (hasPermission) {
            onStart(true);
            webView.audioRecorder.startRecording(HHJsBridgeWebViewStartRecording1_1(base64),
                    HHJsBridgeWebViewStartRecording1_2(outFileBack));
        } else {
            // Without permission the recorder is never touched.
            onStart(false);
        }
    }
}
