/*
 * Hides the loading indicator through onJsBridgeFun; when onJsBridgeFun is null the call does
 * nothing.
 */
package com.valronia.home.viewmodel

internal class HomeVebVIewViewModelSharePdfToWxDismiss(
    private val model: HomeVebVIewViewModel,
) : () -> Unit {
    override fun invoke() {
        model.onJsBridgeFun?.dismissLoading()
    }
}
