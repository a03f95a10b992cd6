/*
 * Polls the view model for an order's payment confirmation until its status is no longer zero,
 * then emits that one final result to the collector.
 */
package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.PayConfirmBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PayConfirmBean>.pollPayConfirm(
    model: CommonViewModel,
    pollingInterval: Long,
    orderNum: String
) {
    // Waits one interval even before the first request.
    kotlinx.coroutines.delay(pollingInterval)
    var result = model.fetchPayConfirmResult(orderNum)
    // Any nonzero status ends the loop.
    while (result.data.status == 0) {
        kotlinx.coroutines.delay(pollingInterval)
        result = model.fetchPayConfirmResult(orderNum)
    }
    emit(result)
}
