/*
 * Runs submitted tasks by posting them to a Handler. The no-argument constructor uses a handler on
 * the main looper.
 */
package com.valronia.middleware.extend;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    // Set when built around a given handler: a refused post is then reported as a rejection
    private final boolean rejectWhenNotPosted;
    public final Handler handler;

    public MainThreadExecutor() {
        rejectWhenNotPosted = false;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        // In the default mode the result of post is ignored, so a task refused by a quitting
        // looper never runs and nothing is reported.
        if (!rejectWhenNotPosted) {
            handler.post(command);
            return;
        }
        if (!handler.post(command)) {
            // Throws so that the caller learns the task will not run.
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }

    public MainThreadExecutor(Handler handler) {
        rejectWhenNotPosted = true;
        this.handler = handler;
    }
}
