/*
 * Subclasses supply the image binding; the adapter starts with null as its data.
 */
package com.valronia.middleware.widget;

import com.youth.banner.adapter.BannerImageAdapter;

/**
 * Image-based banner adapter used by BannerView.
 */
public abstract class BannerViewAdapter extends BannerImageAdapter {

    protected BannerViewAdapter() {
        super(null);
    }

}
