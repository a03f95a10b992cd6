package com.valronia.middleware.common

import kotlinx.coroutines.flow.FlowCollector

class DownloadAppStringCollector(
    private val factory: (String) -> Unit,
    private val jsBridgeView: String
) : FlowCollector<String> {

    /**
     * Every emission calls factory once with the fixed jsBridgeView string.
     */
    override suspend fun emit(value: String) {
        factory(jsBridgeView)
    }
}
