package com.velrovan.mvvmfast.network.exception

/**
 * A failed request: the server's code and message, or a local failure's.
 */
class ApiException(val code: Int, val errorMsg: String?) : Exception(errorMsg)
