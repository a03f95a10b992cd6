/*
 * AppBarLayout behavior that stops leftover scrolling of the app bar. When a new finger touches
 * down, it aborts the header's running fling by reaching the inherited scroller through
 * reflection. During the fling phase of a nested scroll, it ends the scrolling child's fling once
 * the app bar is fully expanded. The (Context, AttributeSet) constructor lets the behavior be
 * named from a layout.
 */
package com.valronia.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

import com.velrovan.mvvmfast.utils.JobKt;

public final class FixedBehavior extends AppBarLayout.Behavior {
    public FixedBehavior(Context context, AttributeSet attributes) {
        super(context, attributes);
        JobKt.checkNotNullParameter(context, "context");
    }


    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        JobKt.checkNotNullParameter(parent, "parent");
        JobKt.checkNotNullParameter(ev, "ev");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Stop the header's running fling when a new touch starts
            Object obj;
            try {
                // The scroller is declared in HeaderBehavior, three superclasses up, so
                // getDeclaredField on this class would not find it.
                Field field = FixedBehavior.class.getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
                field.setAccessible(true);
                // The field belongs to this instance, so the value read is this behavior's own
                // scroller. It may be null, and the check below handles that.
                obj = field.get(this);
            } catch (Exception e) {
                // If the field is missing or inaccessible, obj stays null and the touch is handled
                // as usual, with no abort.
                obj = null;
                e.printStackTrace();
            }
            if (obj != null && obj instanceof OverScroller) {
                ((OverScroller) obj).abortAnimation();
            }

        }
        // The default handling always follows, so dragging the app bar still works; the abort only
        // halts the earlier animation.
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        JobKt.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        JobKt.checkNotNullParameter(abl, "child");
        JobKt.checkNotNullParameter(target, "target");
        JobKt.checkNotNullParameter(consumed, "consumed");
        // TYPE_NON_TOUCH is the fling phase. An offset of 0 means the app bar sits fully expanded,
        // so the child's fling is ended here instead of running on.
        if (type == ViewCompat.TYPE_NON_TOUCH
                && getTopAndBottomOffset() == 0) {
            // Only NestedScrollingChild2 can stop a scroll of a specific type.
            if (target instanceof NestedScrollingChild2) {
                ((NestedScrollingChild2) target).stopNestedScroll(type);
            } else if (type == ViewCompat.TYPE_TOUCH) {
                target.stopNestedScroll();
            }
        }
        // super runs in every case, so the app bar still consumes dy as usual.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

}
