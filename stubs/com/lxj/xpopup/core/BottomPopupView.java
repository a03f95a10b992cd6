/*
 * Stand-in for XPopup's BottomPopupView: the popup's own content sits in a container along the
 * bottom of the backdrop, full width, as high as getPopupHeight asks where it asks. Taps on the
 * content do not reach the backdrop.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public abstract class BottomPopupView extends BasePopupView {
    protected final FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        // A plain container here, unlike XPopup's BottomPopupView, whose content can be dragged
        // down to dismiss the popup.
        bottomPopupContainer = new FrameLayout(context);
        bottomPopupContainer.setClickable(true);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (getPopupHeight() > 0) {
            bottomPopupContainer.getLayoutParams().height = getPopupHeight();
        }
    }
}
