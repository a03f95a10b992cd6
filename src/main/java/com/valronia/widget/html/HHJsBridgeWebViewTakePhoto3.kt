package com.valronia.widget.html

internal class HHJsBridgeWebViewTakePhoto3(private val onDenied: (Boolean) -> Unit) : ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) {
        // onDenied receives the flag as is, whether true or false.
        onDenied(value);
    }
}
