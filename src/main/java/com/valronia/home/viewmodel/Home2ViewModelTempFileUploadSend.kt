/*
 * Suspend callback that passes an already built JSON payload to the page over the bridge, whatever
 * scope it is called in.
 */
package com.valronia.home.viewmodel

import kotlinx.coroutines.CoroutineScope

class Home2ViewModelTempFileUploadSend(
    private val model: Home2ViewModel,
    private val jsPayload: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sends the prepared payload unchanged; the scope argument is unused.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        model.jsBridgeView.send(jsPayload)
    }

}
