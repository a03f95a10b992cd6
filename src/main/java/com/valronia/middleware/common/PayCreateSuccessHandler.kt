package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.PayBean
import com.valronia.middleware.bean.h5.PayConfirmBean

class PayCreateSuccessHandler(
    private val callback: (PayBean) -> Unit,
    private val model: CommonViewModel,
    private val onStatusChange: (PayConfirmBean) -> Unit
) : (PayBean) -> Unit {
    /**
     * Hands the bean to callback first, then polls by its orderNum and reports results to
     * onStatusChange.
     */
    override fun invoke(data: PayBean) {
        callback(data)
        val orderNum = data.orderNum
        model.startPayPolling(orderNum, onStatusChange)
    }
}
