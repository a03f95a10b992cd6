/*
 * Passes the Boolean unchanged to the wrapped onDenied callback.
 */
package com.valronia.home.viewmodel

internal class HomeVebVIewViewModelTakePhotoDenied(
    private val onDenied: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onDenied(p1)
    }
}
