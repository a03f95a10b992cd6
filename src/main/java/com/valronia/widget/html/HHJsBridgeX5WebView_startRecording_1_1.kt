package com.valronia.widget.html

internal class HHJsBridgeX5WebView_startRecording_1_1(
    private val base64: (UByteArray) -> Unit
) : Function1<UByteArray, Unit> {

    override fun invoke(bytes: UByteArray) {
        // Each chunk is forwarded unchanged, with byte values in 0 to 255 as UByteArray holds
        // them.
        base64(bytes)
    }
}
