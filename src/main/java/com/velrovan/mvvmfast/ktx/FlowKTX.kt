package com.velrovan.mvvmfast.ktx

import kotlinx.coroutines.flow.Flow

/** Collects the flow, handing each value to block. */
suspend fun <T> Flow<T>.next(block: suspend (T) -> Unit) = collect { block(it) }
