/*
 * Exposes the main-thread coroutine dispatcher under a short name.
 */
package com.valronia.middleware.kotlinbus;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class KotlinBusKt {

    public static final MainCoroutineDispatcher UI;


    static {
        // Read once at class load from kotlinx's main dispatcher loader.
        UI = MainDispatcherLoader.dispatcher;
    }
}
