package com.velrovan.mvvmfast.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs block on the main thread while this owner lives. */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)

/** Runs block on the main thread once this owner is started; it waits while the owner is stopped. */
fun LifecycleOwner.started(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launchWhenStarted(block)
