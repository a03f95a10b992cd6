package com.velrovan.mvvmfast.ktx

import com.velrovan.mvvmfast.network.exception.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** Collects the flow, handing each value to block. */
suspend fun <T> Flow<T>.next(block: suspend (T) -> Unit) = collect { block(it) }

/**
 * Hands a failure of the flow to block as an ApiException (other exceptions become code -1); the
 * flow then ends without a value.
 */
fun <T> Flow<T>.netCatch(block: ApiException.() -> Unit): Flow<T> =
    catch { e -> (e as? ApiException ?: ApiException(-1, e.message)).block() }
