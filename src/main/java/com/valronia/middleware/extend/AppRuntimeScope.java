/*
 * A single app-wide coroutine scope tied to a lifecycle it observes. On ON_CREATE it builds a
 * context that dispatches on the main-thread executor from JetPackKt, under a SupervisorJob. On
 * ON_DESTROY it stops observing and cancels that job. Reading the context before the first
 * ON_CREATE throws.
 */
package com.valronia.middleware.extend;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

public final class AppRuntimeScope implements CoroutineScope, LifecycleEventObserver {
    /**
     * Static, so it is shared through INSTANCE. Each ON_CREATE replaces it with a new job, so a
     * create after a destroy gives the scope a fresh job that has not been cancelled.
     */
    public static CoroutineContext coroutineContext;
    public static final AppRuntimeScope INSTANCE = new AppRuntimeScope();

    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineContext context = AppRuntimeScope.coroutineContext;
        if (context == null) {
            throw new UninitializedPropertyAccessException(
                    "lateinit property coroutineContext has not been initialized");
        }
        return context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a SupervisorJob, a failing child coroutine does not cancel its siblings or the
            // scope.
            coroutineContext = ExecutorsKt.from((Executor) JetPackKt.getMainThreadExecutor())
                    .plus(SupervisorKt.SupervisorJob(null));
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            // Cancels the job in the current context, and with it every coroutine launched in this
            // scope.
            CoroutineScopeKt.cancel(this, null);
        }
    }
}
