package com.valronia.widget.html

internal class HHJsBridgeWebViewStartRecording1_1(private val base64: ((UByteArray) -> Unit)) : ((UByteArray) -> Unit) {
    /**
     * Passes each chunk to base64 unchanged and does no encoding here.
     */
    override fun invoke(data: UByteArray) {
        base64(data);
    }
}
