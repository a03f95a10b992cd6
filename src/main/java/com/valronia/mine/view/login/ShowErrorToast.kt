/*
 * Single shared error callback that shows the API exception's message as a toast.
 */
package com.valronia.mine.view.login

import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.network.exception.ApiException

internal object ShowErrorToast : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        showToast(e.message)
    }
}
