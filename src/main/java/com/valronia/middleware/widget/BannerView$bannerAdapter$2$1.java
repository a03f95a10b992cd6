package com.valronia.middleware.widget;

import com.youth.banner.adapter.BannerImageAdapter;

/**
 * Image-based banner adapter used by BannerView.
 */
public abstract class BannerView$bannerAdapter$2$1 extends BannerImageAdapter {

    protected BannerView$bannerAdapter$2$1() {
        super(null);
    }

}
