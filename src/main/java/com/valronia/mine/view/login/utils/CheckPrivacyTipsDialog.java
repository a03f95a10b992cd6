/*
 * Shows a bubble tip, at most 175 dp wide, that closes itself 2.2 seconds after creation through a
 * delayed post on its tip text view.
 */
package com.valronia.mine.view.login.utils;

import com.velrovan.mvvmfast.base.dialog.BaseBubbleDialog;
import com.velrovan.mvvmfast.utils.Utils;
import com.valronia.mine.databinding.DialogCheckPrivacyTipsBinding;

public final class CheckPrivacyTipsDialog extends BaseBubbleDialog<DialogCheckPrivacyTipsBinding> {
    protected CheckPrivacyTipsDialog() {
        super(null);
    }

    @Override
    public int getMaxWidth() {
        // The 175 dp cap passes through Utils.dp2px before being returned as the maximum width.
        return Utils.dp2px(175f);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // the tip bubble closes itself after a short delay
        getBinding().textTips.postDelayed(this::dismiss, 2200L);
    }
}
