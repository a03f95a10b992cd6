/*
 * Wraps Glide behind one lazily created instance. One call hands the loaded drawable, or the
 * failure, to a callback instead of a view. The others load straight into an ImageView, with an
 * error image and optional rounded corners.
 */
package com.velrovan.mvvmfast.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image loading through Glide.
 */
class GlideUtil private constructor() {

    /** What a load without an image view hands back. */
    interface GlideUtilSimpleTarget {
        fun onResourceReady(drawable: Drawable?)
        fun onLoadFailed()
    }

    /** Loads url and hands the drawable, or the failure, to target. */
    fun loadUrlSimpleTarget(url: String, target: GlideUtilSimpleTarget) {
        // The request is bound to the application rather than to a view or activity, so no
        // screen's lifecycle cancels it; it runs until it succeeds or fails.
        Glide.with(Utils.getApp()).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = target.onResourceReady(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = target.onLoadFailed()

            // Clearing needs no work, because this target only passes the drawable on and keeps no
            // reference to it.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Loads [url] into [view] with corners of [radius] px; [placeholder] shows until then and on failure. */
    fun loadUrlRadius(view: ImageView, url: Any, radius: Int, placeholder: Int) {
        // Passing placeholder to both placeholder() and error() keeps the same image on a failed
        // load. RoundedCorners rounds the loaded bitmap, so a radius of 8 gives 8 px corners.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).transform(RoundedCorners(radius)).into(view)
    }

    /** Loads url into imageView with no placeholder while it loads; error shows if it fails. */
    fun loadImgUrlNoPlace(imageView: ImageView, url: String, error: Int) {
        Glide.with(imageView).load(url).error(error).into(imageView)
    }

    companion object {
        /**
         * Built on the first getInstance() call. Kotlin's default lazy is synchronized, so
         * concurrent first calls still share one instance.
         */
        private val single by lazy { GlideUtil() }

        /**
         * Lets Java code call GlideUtil.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance() = single
    }
}
