package com.valronia.widget.html

internal object HHJsBridgeWebViewChooseMultiplePhotos1 : ((Boolean) -> Unit) {
    /**
     * Discards the Boolean, so true and false behave the same.
     */
    override fun invoke(value: Boolean) {
    }
}
