/*
 * Stand-in for XPopup's BasePopupView. The popup is a full-screen layer added over the activity's
 * content: a dimmed backdrop (a tap on it dismisses when dismissOnTouchOutside) holding the popup's
 * own views. onCreate runs once before the first show; the back key dismisses it where
 * dismissOnBackPressed. Its lifecycle is resumed while shown and ends on dismiss where
 * destroyOnDismiss. A custom animator brings the content view in and out, and the popup leaves
 * once the dismiss animation has run.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean destroyOnDismiss = true;
    public PopupAnimator customAnimator;
    public int animationDuration;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            dismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        setClickable(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected void onCreate() {
    }

    /** The view that holds the popup's own content. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** The content's height; 0 lets the content decide. */
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            onCreate();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        if (customAnimator != null) {
            customAnimator.initAnimator();
            customAnimator.animateShow();
        }
        if (activity instanceof ComponentActivity && dismissOnBackPressed) {
            backCallback.setEnabled(true);
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        return this;
    }

    public void dismiss() {
        backCallback.remove();
        if (destroyOnDismiss && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        }
        if (customAnimator != null && isShow()) {
            customAnimator.animateDismiss();
            postDelayed(this::leave, animationDuration);
        } else {
            leave();
        }
    }

    private void leave() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
