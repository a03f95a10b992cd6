/*
 * A suspend wrapper that sends the stored JSON string through the view model's bridge view.
 */
package com.valronia.home.viewmodel

internal class HomeVebVIewViewModelTempFileUploadSend(
    private val model: HomeVebVIewViewModel,
    private val jsPayload: String,
) {
    suspend operator fun invoke() {
        return model.jsBridgeView.send(jsPayload)
    }
}
