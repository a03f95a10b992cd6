/*
 * Provides a process-wide coroutine scope singleton that runs its work on the default dispatcher.
 */
package com.valronia.middleware.kotlinbus;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlin.text.RegexKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/**
 * @Description: KotlinBus入口类
 */
public final class KotlinBus implements CoroutineScope {

    public static final CoroutineContext coroutineContext;
    public static final KotlinBus INSTANCE = new KotlinBus();
    public static final ConcurrentHashMap contextMap;


    /**
     * Every coroutine launched from INSTANCE shares this one context.
     */
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }


    static {
        contextMap = new ConcurrentHashMap<>();
        // A supervisor job keeps one failed child coroutine from cancelling the others or the
        // scope.
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        coroutineContext = Dispatchers.getDefault().plus(supervisorJob);
        new ConcurrentHashMap();
    }
}
