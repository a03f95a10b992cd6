/*
 * Wraps layout item_single_choose_layout, whose root view is itself the TextView, so getRoot and
 * tvValue return the same object.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;

public final class ItemSingleChooseLayoutBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView tvValue;

    private ItemSingleChooseLayoutBinding(TextView rootView, TextView tvValue) {
        this.rootView = rootView;
        this.tvValue = tvValue;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemSingleChooseLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSingleChooseLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, adds the root only when attachToParent is true (parent must then be
        // non-null), and hands it to bind.
        View root = inflater.inflate(R.layout.item_single_choose_layout, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ItemSingleChooseLayoutBinding bind(View rootView) {
        // There is no child to look up, so the only check is that rootView is not null; a null
        // view throws NullPointerException("rootView"), and a non-TextView fails the cast.
        if (rootView != null)
            return new ItemSingleChooseLayoutBinding((TextView)rootView, (TextView)rootView);
        throw new NullPointerException("rootView");
    }
}
