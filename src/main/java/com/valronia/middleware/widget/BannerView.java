/*
 * FrameLayout subclass that declares private accessors for a BannerViewAdapter and a
 * ViewBannerLayoutBinding.
 */
package com.valronia.middleware.widget;

import android.widget.FrameLayout;

import com.valronia.middleware.databinding.ViewBannerLayoutBinding;

public final class BannerView extends FrameLayout {
    private final BannerViewAdapter getBannerAdapter() {
        throw null;
    }

    private final ViewBannerLayoutBinding getBannerLayout() {
        throw null;
    }

    protected BannerView() {
        super(null);
    }
}
