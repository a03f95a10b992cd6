/*
 * A bottom dialog whose binding holds a title text, a wheel view and a confirm button; onCreate
 * sets the title text, gives the wheel an empty list and registers a click listener on confirm.
 */
package com.valronia.middleware.dialog;

import com.velrovan.mvvmfast.base.dialog.BaseBottomDialog;
import com.valronia.middleware.databinding.DialogCommonWheelChooseLayoutBinding;

import java.util.ArrayList;

public final class CommonWheelChooseDialog extends BaseBottomDialog<DialogCommonWheelChooseLayoutBinding> {

    private ChooseValueAdapter chooseAdapter;

    /**
     * Builds the adapter on the first call and returns the same instance on every later call.
     */
    private ChooseValueAdapter getChooseAdapter() {
        if (chooseAdapter == null) {
            chooseAdapter = new ChooseValueAdapter();
        }
        return chooseAdapter;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        getBinding().tvTitle.setText(null);
        getBinding().wwValue.setData(new ArrayList<>());
        getBinding().tvConfirm.setOnClickListener(view -> {
        });
    }

    protected CommonWheelChooseDialog() {
        super(null);
    }
}
