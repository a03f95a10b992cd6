/*
 * Works like LayoutCustomLoginTipsBubblePopBinding but inflates layout_custom_tips_bubble_pop: a
 * LinearLayout root whose required TextView tv_title must exist or bind throws a
 * NullPointerException naming it.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;

public final class LayoutCustomTipsBubblePopBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvTitle;

    private LayoutCustomTipsBubblePopBinding(LinearLayout rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutCustomTipsBubblePopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCustomTipsBubblePopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root to parent itself, so a null parent
        // with attachToParent true throws.
        View root = inflater.inflate(R.layout.layout_custom_tips_bubble_pop, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static LayoutCustomTipsBubblePopBinding bind(View rootView) {
        String missingId;
        int id = R.id.tv_title;
        TextView tvTitle = (TextView)LifecycleKt.findChildViewById(id, rootView);
        // A missing tv_title ends the lookup at once; no binding is created.
        if (tvTitle == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView has to be a LinearLayout, or the cast throws.
        return new LayoutCustomTipsBubblePopBinding((LinearLayout)rootView, tvTitle);
    }
}
