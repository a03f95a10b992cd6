/*
 * Wraps layout view_search_input: a ConstraintLayout root with a ClearableEditText, a back
 * ImageView and a cancel TextView. The inflate methods inflate detached and add the root to parent
 * only on request, then bind resolves the three children in a fixed order. The first one it cannot
 * find makes it throw a NullPointerException with that view's resource name.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;
import com.valronia.widget.ClearableEditText;

public final class ViewSearchInputBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Search text field, found by ID ed_input.
     */
    public final ClearableEditText edInput;

    /**
     * The ImageView found by ID icBack; unlike the other IDs here, this one is in camel case.
     */
    public final ImageView icBack;

    public final TextView textCancel;

    private ViewSearchInputBinding(ConstraintLayout rootView, ClearableEditText edInput, ImageView icBack, TextView textCancel) {
        this.rootView = rootView;
        this.edInput = edInput;
        this.icBack = icBack;
        this.textCancel = textCancel;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewSearchInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewSearchInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is not attached while inflating, so bind looks up children under the layout
        // root itself; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_search_input, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ViewSearchInputBinding bind(View rootView) {
        String missingId;
        // Starts the chain; each later lookup runs only when the previous one succeeded, and id
        // always holds the ID being tried.
        int id = R.id.ed_input;
        ClearableEditText edInput = (ClearableEditText)LifecycleKt.findChildViewById(id, rootView);
        if (edInput != null) {
            id = R.id.icBack;
            ImageView icBack = (ImageView)LifecycleKt.findChildViewById(id, rootView);
            if (icBack != null) {
                // Once ed_input and icBack are found, a missing text_cancel leaves id at
                // text_cancel for the error message.
                id = R.id.text_cancel;
                TextView textCancel = (TextView)LifecycleKt.findChildViewById(id, rootView);
                if (textCancel != null)
                    return new ViewSearchInputBinding((ConstraintLayout)rootView, edInput, icBack, textCancel);
            }
        }
        // All failed lookups end here, and the message carries the resource name of the one ID
        // that was not found.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
