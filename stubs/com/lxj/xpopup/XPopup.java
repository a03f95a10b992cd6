/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves. Only the members the app
 * calls: a Builder that sets the popup's options and hands the popup back to be shown.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;

public final class XPopup {
    private static int animationDuration = 300;

    private XPopup() {
    }

    /** The duration of the show and dismiss animations of popups built after this call. */
    public static void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public static final class Builder {
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        /**
         * Defaults to true in this stub, unlike XPopup, where popups are kept for reuse until
         * isDestroyOnDismiss(true) is set.
         */
        private boolean destroyOnDismiss = true;
        private PopupAnimator customAnimator;
        private int duration = animationDuration;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder isDismissOnTouchOutside(Boolean value) {
            return dismissOnTouchOutside(value);
        }

        public Builder isDismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            return isDismissOnBackPressed(value);
        }

        /** How the popup's content comes in and goes out. */
        public Builder customAnimator(PopupAnimator animator) {
            customAnimator = animator;
            return this;
        }

        public Builder animationDuration(int value) {
            duration = value;
            return this;
        }

        /** Whether the popup's lifecycle ends when it is dismissed, or it can be shown again. */
        public Builder isDestroyOnDismiss(boolean value) {
            destroyOnDismiss = value;
            return this;
        }

        /** Dragging a popup away needs touch gestures that no one makes here: no effect. */
        public Builder enableDrag(boolean value) {
            return this;
        }

        /** A host without a soft keyboard has nothing to move the popup above: no effect. */
        public Builder moveUpToKeyboard(Boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.destroyOnDismiss = destroyOnDismiss;
            popupView.customAnimator = customAnimator;
            popupView.animationDuration = duration;
            return popupView;
        }
    }
}
