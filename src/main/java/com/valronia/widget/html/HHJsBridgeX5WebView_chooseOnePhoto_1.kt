package com.valronia.widget.html

internal class HHJsBridgeX5WebView_chooseOnePhoto_1 : Function1<Boolean, Unit> {

    /**
     * Ignores isGranted. One stateless INSTANCE serves every caller.
     */
    override fun invoke(isGranted: Boolean) {
    }

    companion object {
        @JvmField
        val INSTANCE = HHJsBridgeX5WebView_chooseOnePhoto_1()
    }
}
