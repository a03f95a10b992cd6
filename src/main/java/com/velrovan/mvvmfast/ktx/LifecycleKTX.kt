package com.velrovan.mvvmfast.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs block on the main thread while this owner lives. */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)
