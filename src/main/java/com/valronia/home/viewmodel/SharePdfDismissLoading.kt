package com.valronia.home.viewmodel

/**
 * Dismisses the loading indicator shown during the PDF share flow.
 */
class SharePdfDismissLoading(private val model: HomeViewModel) : Function0<Unit> {

    override fun invoke() {
        // When onJsBridgeFun is null, nothing is dismissed.
        model.onJsBridgeFun?.jsDismissLoading()
    }
}
