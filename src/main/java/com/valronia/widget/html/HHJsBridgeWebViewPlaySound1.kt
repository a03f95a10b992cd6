package com.valronia.widget.html

internal object HHJsBridgeWebViewPlaySound1 : Function0<kotlin.Unit> {
    /**
     * Empty completion action: invoking it has no effect.
     */
    override fun invoke() {
    }
}
