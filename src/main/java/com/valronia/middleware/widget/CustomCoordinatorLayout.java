/*
 * CoordinatorLayout subclass whose touch interception defers unchanged to CoordinatorLayout. It
 * exposes a setter that accepts an OnInterceptTouchListener.
 */
package com.valronia.middleware.widget;

import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CustomCoordinatorLayout extends CoordinatorLayout {

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
    }

    protected CustomCoordinatorLayout() {
        super(null, null);
    }
}
