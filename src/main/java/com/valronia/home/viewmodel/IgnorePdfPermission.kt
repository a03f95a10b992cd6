package com.valronia.home.viewmodel

/**
 * Stateless, so a single shared object serves every caller.
 */
object IgnorePdfPermission:(Boolean)->Unit{
    override fun invoke(p1: Boolean) {
        // No reply is sent to the page for this result.
    }
}
