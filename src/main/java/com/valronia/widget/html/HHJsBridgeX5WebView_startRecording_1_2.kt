package com.valronia.widget.html

import java.io.File

internal class HHJsBridgeX5WebView_startRecording_1_2(
    private val outFileBack: (File?) -> Unit
) : Function1<File?, Unit> {

    override fun invoke(file: File?) {
        // file may be null, and a null file is passed straight on to outFileBack.
        outFileBack(file)
    }
}
