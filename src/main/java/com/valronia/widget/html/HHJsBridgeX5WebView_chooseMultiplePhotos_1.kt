package com.valronia.widget.html

internal class HHJsBridgeX5WebView_chooseMultiplePhotos_1 : Function1<Boolean, Unit> {

    /**
     * The permission result is ignored. The shared INSTANCE holds no state.
     */
    override fun invoke(isGranted: Boolean) {
    }

    companion object {
        @JvmField
        val INSTANCE = HHJsBridgeX5WebView_chooseMultiplePhotos_1()
    }
}
