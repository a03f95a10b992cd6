/*
 * Animates an XPopup popup by growing it from zero scale and full transparency to its natural size
 * and opacity, and by fading it out while shrinking slightly on dismiss. initAnimator hides the
 * view at once and, once it is laid out, picks a corner or edge pivot from the animation's
 * ordinal. animateShow then runs the grow with a cubic easing. animateDismiss runs the fade but
 * returns early while the inherited animating flag is set.
 */
package com.valronia.middleware.animator;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.valronia.middleware.interpolator.EaseCubicInterpolator;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

import org.jetbrains.annotations.NotNull;

public final class CustomPopScaleAlphaAnimator extends PopupAnimator {

    public CustomPopScaleAlphaAnimator(@Nullable View target, int animationDuration, @NotNull PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        targetView.setScaleX(0f);
        targetView.setScaleY(0f);
        targetView.setAlpha(0f);
        // Pivot is chosen by the animation's ordinal once the view is measured
        targetView.post(() -> {
            // Ordinals 0 to 4 map to bottom-centre, top-left, top-right, bottom-left and
            // bottom-right; any other ordinal leaves the pivot unchanged.
            switch (popupAnimation.ordinal()) {
                case 0:
                    targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
                    targetView.setPivotY(targetView.getMeasuredHeight());
                    break;
                case 1:
                    targetView.setPivotX(0);
                    targetView.setPivotY(0);
                    break;
                case 2:
                    targetView.setPivotX(targetView.getMeasuredWidth());
                    targetView.setPivotY(0);
                    break;
                case 3:
                    targetView.setPivotX(0);
                    targetView.setPivotY(targetView.getMeasuredHeight());
                    break;
                case 4:
                    targetView.setPivotX(targetView.getMeasuredWidth());
                    targetView.setPivotY(targetView.getMeasuredHeight());
                    break;
            }
        });
    }

    @Override
    public void animateShow() {
        // When initAnimator ran first, posting queues this behind the pivot task, so scaling
        // starts from the chosen pivot.
        targetView.post(() -> targetView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f)
                .setDuration(animationDuration)
                .setInterpolator(new EaseCubicInterpolator())
                .start());
    }

    @Override
    public void animateDismiss() {
        if (animating) {
            return;
        }
        // The view shrinks only to 0.95 while alpha goes to zero, so the exit is mostly a fade;
        // the animator goes through observerAnimator before it starts.
        observerAnimator(targetView.animate().scaleX(0.95f).scaleY(0.95f).alpha(0.0f)
                .setDuration(animationDuration)
                .setInterpolator(new FastOutSlowInInterpolator())).start();
    }
}
