package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.PayConfirmBean

/**
 * Passes the confirm result unchanged to onStatusChange.
 */
fun notifyPayStatus(it: PayConfirmBean, onStatusChange: (PayConfirmBean) -> Unit) =
    onStatusChange(it)
