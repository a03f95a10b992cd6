package com.valronia.home.viewmodel

internal class TakePhotoPermissionHandler(
    private val onDenied: (Boolean) -> Unit
) : (Boolean) -> Unit {
    /**
     * Passes the grant result through unchanged, so onDenied also receives true.
     */
    override fun invoke(granted: Boolean) {
        onDenied.invoke(granted)
    }
}
