/*
 * A bubble popup that shows a title and closes itself 4200 ms after creation. The title and
 * context are public fields with getters and setters. The title must be set before onCreate runs,
 * or the text view gets whatever the field holds at that moment.
 */
package com.valronia.middleware.dialog;

import android.content.Context;

import com.velrovan.mvvmfast.base.dialog.BaseBubbleDialog;
import com.valronia.middleware.databinding.LayoutCustomLoginTipsBubblePopBinding;

public final class CustomLoginTipsBubblePopupView extends BaseBubbleDialog<LayoutCustomLoginTipsBubblePopBinding> {
    public Context mContext;
    public String title;

    @Override
    public final void onCreate() {
        super.onCreate();
        getBinding().tvTitle.setText(title);
        // The dismissal is posted on the title view's queue, so it runs on that view's thread
        // after the delay.
        getBinding().tvTitle.postDelayed(() -> {
            dismiss();
        }, 4200L);
    }

    public final Context getMContext() {
        return mContext;
    }

    public final String getTitle() {
        return title;
    }

    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    protected CustomLoginTipsBubblePopupView() {
        super(null);
    }
}
