/*
 * Handler that keeps its target only through a WeakReference, so queued messages do not keep the
 * target reachable; subclasses override the two-argument handleMessage.
 */
package com.velrovan.mvvmfast.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class StaticHandler<T> extends Handler {

    protected WeakReference<T> ref;

    public StaticHandler(T refObject) {
        super();
        ref = new WeakReference<>(refObject);
    }

    @Override
    public void handleMessage(Message msg) {
        T obj = ref.get();
        // Messages that arrive after the target was collected are dropped.
        if (null == obj) {
            return;
        }
        handleMessage(msg, obj);
    }

    public void handleMessage(Message msg, T refObj) {

    }

}
