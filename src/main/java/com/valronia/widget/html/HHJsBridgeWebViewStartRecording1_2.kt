package com.valronia.widget.html

import java.io.File

internal class HHJsBridgeWebViewStartRecording1_2(private val outFileBack: ((File) -> Unit)) : ((File) -> Unit) {
    /**
     * Hands the file to outFileBack as is, with no existence check.
     */
    override fun invoke(file: File) {
        outFileBack(file);
    }
}
