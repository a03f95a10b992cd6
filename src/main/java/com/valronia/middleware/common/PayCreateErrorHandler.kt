package com.valronia.middleware.common

import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.network.exception.ApiException

object PayCreateErrorHandler : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        // Only shows the exception message as a toast; nothing is retried.
        showToast(it.message)
    }
}
