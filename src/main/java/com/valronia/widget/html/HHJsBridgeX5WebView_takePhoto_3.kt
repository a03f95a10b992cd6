package com.valronia.widget.html

internal class HHJsBridgeX5WebView_takePhoto_3(
    private val onDenied: (Boolean) -> Unit
) : Function1<Boolean, Unit> {

    override fun invoke(allowAlwaysDenied: Boolean) {
        // The flag is passed unchanged to onDenied.
        onDenied(allowAlwaysDenied)
    }
}
