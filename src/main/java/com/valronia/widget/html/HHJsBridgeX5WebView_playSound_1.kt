package com.valronia.widget.html

internal class HHJsBridgeX5WebView_playSound_1 : Function0<Unit> {

    /**
     * Does nothing when called. The shared INSTANCE carries no state.
     */
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = HHJsBridgeX5WebView_playSound_1()
    }
}
