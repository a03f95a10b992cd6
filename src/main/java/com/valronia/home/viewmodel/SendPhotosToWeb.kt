package com.valronia.home.viewmodel

class SendPhotosToWeb(
    private val model: HomeViewModel,
    private val jsChooseOcrNumPayload: String
) {
    /**
     * Callers run this on Dispatchers.Main before touching jsBridgeView.
     */
    suspend operator fun invoke() {
        model.jsBridgeView.send(jsChooseOcrNumPayload)
    }
}
