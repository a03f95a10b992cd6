package com.valronia.middleware.common

import com.velrovan.mvvmfast.network.exception.ApiException

class UploadFileErrorHandler(private val errorBack: () -> Unit) : (ApiException) -> Unit {
    /**
     * The exception is dropped; errorBack gets no failure details.
     */
    override fun invoke(p1: ApiException) {
        errorBack()
    }
}
