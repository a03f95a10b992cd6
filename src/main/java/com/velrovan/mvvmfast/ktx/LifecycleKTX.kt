@file:JvmName("LifecycleKt")

package com.velrovan.mvvmfast.ktx

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs block on the main thread while this owner lives. */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)

/** Runs block on the main thread once this owner is started; it waits while the owner is stopped. */
fun LifecycleOwner.started(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launchWhenStarted(block)

/** The view bindings' lookup of a child view by id, as they call it: the id first. */
fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
