/*
 * Suspending extension that forwards an already-built payload string unchanged over the view
 * model's JS bridge.
 */
package com.valronia.home.viewmodel

suspend fun HomeVebVIewViewModel.sendSelectMultiplePdf(jsChoosePdfNumPayload: String) {
    jsBridgeView.send(jsChoosePdfNumPayload)
}
