/*
 * Wraps layout item_search_key, whose root is a LinearLayout holding an ImageView and a TextView.
 * The inflate methods always inflate without attaching and then add the root to parent themselves,
 * and bind resolves the two children by ID in a fixed order through LifecycleKt.findChildViewById.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;

public final class ItemSearchKeyBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imageType;

    public final TextView textSearchKey;

    private ItemSearchKeyBinding(LinearLayout rootView, ImageView imageType, TextView textSearchKey) {
        this.rootView = rootView;
        this.imageType = imageType;
        this.textSearchKey = textSearchKey;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSearchKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchKeyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView means bind always receives the layout's
        // own root and never the parent; if attachToParent is true and parent is null, addView
        // throws.
        View root = inflater.inflate(R.layout.item_search_key, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ItemSearchKeyBinding bind(View rootView) {
        String missingId;
        // id keeps the ID of the last lookup tried, so the error names the first view that was not
        // found.
        int id = R.id.image_type;
        ImageView imageType = (ImageView) LifecycleKt.findChildViewById(id, rootView);
        if (imageType != null) {
            // Reached only when image_type exists; if text_search_key is then missing, id still
            // holds text_search_key when the exception is built.
            id = R.id.text_search_key;
            TextView textSearchKey = (TextView)LifecycleKt.findChildViewById(id, rootView);
            if (textSearchKey != null)
                return new ItemSearchKeyBinding((LinearLayout)rootView, imageType, textSearchKey);
        }
        // Turns the numeric ID into its full resource name for the NullPointerException message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
