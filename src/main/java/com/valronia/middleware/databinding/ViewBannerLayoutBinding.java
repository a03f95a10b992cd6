/*
 * Wraps layout view_banner_layout, whose root is itself a Banner, so getRoot and banner return the
 * same object.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;
import com.youth.banner.Banner;

public final class ViewBannerLayoutBinding implements ViewBinding {
    private final Banner rootView;

    public final Banner banner;

    private ViewBannerLayoutBinding(Banner rootView, Banner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    public Banner getRoot() {
        return this.rootView;
    }

    public static ViewBannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewBannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and is added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_banner_layout, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ViewBannerLayoutBinding bind(View rootView) {
        // With no child lookup, bind only rejects a null view, throwing
        // NullPointerException("rootView"); a view that is not a Banner fails the cast.
        if (rootView != null)
            return new ViewBannerLayoutBinding((Banner)rootView, (Banner)rootView);
        throw new NullPointerException("rootView");
    }
}
