/*
 * Provides process-wide executors, each built once on first access under a lock: one wraps the
 * coroutine IO dispatcher, one is a MainThreadExecutor.
 */
@file:JvmName("JetPackKt")

package com.valronia.middleware.extend

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

val ioThreadExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Dispatchers.IO.asExecutor() }

val mainThreadExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainThreadExecutor() }
