/*
 * RequestOptions subclass that returns GlideOptions from every builder call, so chained option
 * calls keep the subclass type. Each static factory starts from a new GlideOptions and applies one
 * option. Six of them (fit-centre, centre-crop, centre-inside, circle-crop, no transformation and
 * no animation) instead build one preset the first time they are called, finish it with autoClone
 * and keep it in a static field. Instance methods delegate to RequestOptions or BaseRequestOptions
 * and cast the result back, which holds because those calls return this object or a clone of it.
 */
package com.velrovan.mvvmfast.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * These six preset caches are null until the matching factory is first called, and that
     * factory returns the same object on every later call.
     */
    private static  GlideOptions fitCenterTransformOptions;
    private static  GlideOptions centerCropTransformOptions;
    private static  GlideOptions centerInsideTransformOptions;
    private static  GlideOptions circleCropTransformOptions;
    private static  GlideOptions noTransformationOptions;
    private static  GlideOptions noAnimationOptions;

   
    public static GlideOptions bitmapTransform( Transformation transformation) {
        // Goes through transform(Transformation), which marks the transformation as required
        // rather than optional.
        return (GlideOptions)(new com.velrovan.mvvmfast.glide.GlideOptions()).transform(transformation);
    }

    public static GlideOptions centerCropTransform() {
        if (centerCropTransformOptions == null) {
            // autoClone makes later changes to this shared preset apply to a copy, so a caller
            // chaining onto the cached value cannot alter what other callers receive.
            centerCropTransformOptions = ((GlideOptions)(new GlideOptions()).centerCrop()).autoClone();
        }
            return centerCropTransformOptions;
    }

    public static GlideOptions centerInsideTransform() {
        if (centerInsideTransformOptions == null) {
            centerInsideTransformOptions = ((GlideOptions)(new GlideOptions()).centerInside()).autoClone();
        }
        return centerInsideTransformOptions;
    }

   
    public static GlideOptions circleCropTransform() {
        if (circleCropTransformOptions == null) {
            circleCropTransformOptions = ((GlideOptions)(new GlideOptions()).circleCrop()).autoClone();
        }

        return circleCropTransformOptions;
    }

   
    public static GlideOptions decodeTypeOf(Class<?> resourceClass) {
        // Restricts the load to the given resource class, for example Bitmap or a drawable type.
        return (GlideOptions)(new GlideOptions()).decode(resourceClass);
    }

    
    public static GlideOptions diskCacheStrategyOf( DiskCacheStrategy strategy) {
        return (GlideOptions)(new GlideOptions()).diskCacheStrategy(strategy);
    }

   
    public static GlideOptions downsampleOf( DownsampleStrategy strategy) {
        return (GlideOptions)(new GlideOptions()).downsample(strategy);
    }

   
    public static GlideOptions encodeFormatOf( Bitmap.CompressFormat format) {
        return (GlideOptions)(new GlideOptions()).encodeFormat(format);
    }

    
    public static GlideOptions encodeQualityOf( int quality) {
        // The value is stored under BitmapEncoder.COMPRESSION_QUALITY and used when encoding
        // bitmaps for the cache.
        return (GlideOptions)(new GlideOptions()).encodeQuality(quality);
    }

    
    public static GlideOptions errorOf( Drawable drawable) {
        return (GlideOptions)(new GlideOptions()).error(drawable);
    }

    
    public static GlideOptions fitCenterTransform() {
        if (fitCenterTransformOptions == null) {
            fitCenterTransformOptions = (GlideOptions)((GlideOptions)(new GlideOptions()).fitCenter()).autoClone();
        }

        return fitCenterTransformOptions;
    }

    
    public static GlideOptions formatOf( DecodeFormat format) {
        return (GlideOptions)(new GlideOptions()).format(format);
    }

   
    public static GlideOptions frameOf( long frameTimeMicros) {
        // Time is in microseconds and selects which video frame VideoDecoder extracts.
        return (GlideOptions)(new GlideOptions()).frame(frameTimeMicros);
    }

    
    public static GlideOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = ((GlideOptions)(new GlideOptions()).dontAnimate()).autoClone();
        }

        return noAnimationOptions;
    }


    public static GlideOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = ((GlideOptions)(new GlideOptions()).dontTransform()).autoClone();
        }

        return noTransformationOptions;
    }

    
    public static <T> GlideOptions option( Option<T> option,  T value) {
        // Generic setter for any Glide Option key. The value type must match the key's type
        // parameter, which the compiler checks.
        return ((GlideOptions)(new GlideOptions()).set(option, value));
    }

    public static GlideOptions overrideOf(int width, int height) {
        return ((GlideOptions)(new GlideOptions()).override(width, height));
    }

   public static GlideOptions overrideOf(int size) {
        // A single size gives a square target, because override(value) calls override(value,
        // value).
        return ((GlideOptions)(new GlideOptions()).override(size));
    }

   
    public static GlideOptions placeholderOf(int resourceId) {
        return (GlideOptions)(new GlideOptions()).placeholder(resourceId);
    }

    
    public static GlideOptions errorOf(int resourceId) {
        return (GlideOptions)(new GlideOptions()).error(resourceId);
    }

   
    public static GlideOptions placeholderOf(Drawable drawable) {
        return (GlideOptions)(new GlideOptions()).placeholder(drawable);
    }

    
    public static GlideOptions priorityOf( Priority priority) {
        return (GlideOptions)(new GlideOptions()).priority(priority);
    }

   
    public static GlideOptions signatureOf( Key key) {
        return (GlideOptions)(new GlideOptions()).signature(key);
    }

   
    public static GlideOptions sizeMultiplierOf(float value) {
        return (GlideOptions)(new GlideOptions()).sizeMultiplier(value);
    }

   
    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return (GlideOptions)(new GlideOptions()).skipMemoryCache(skipMemoryCache);
    }
    public static GlideOptions timeoutOf(int timeout) {
        // Stored under HttpGlideUrlLoader.TIMEOUT, so it only affects loads that go through that
        // HTTP loader.
        return (GlideOptions)(new GlideOptions()).timeout(timeout);
    }

    public GlideOptions apply(BaseRequestOptions<?> options) {
        // Merges the given options into this one, and the values set in the argument take effect
        // in the result.
        RequestOptions result = super.apply(options);
        return (GlideOptions)result;
    }

    public GlideOptions autoClone() {
        // After this call, any modifying call on the object works on a clone, which is how the
        // static presets stay unchanged.
        BaseRequestOptions result = super.autoClone();
        return (GlideOptions)result;
    }

    public GlideOptions centerCrop() {
        BaseRequestOptions result = super.centerCrop();
        return (GlideOptions)result;
    }

    public GlideOptions centerInside() {
        // Built from scaleOnlyTransform with the CENTER_INSIDE downsample strategy and a
        // CenterInside transformation marked required. The result matches the library's
        // centerInside.
        RequestOptions result = super.scaleOnlyTransform(DownsampleStrategy.CENTER_INSIDE, (Transformation)(new CenterInside()), true);
        return (GlideOptions)result;
    }

    public GlideOptions circleCrop() {
        BaseRequestOptions result = super.circleCrop();
        return (GlideOptions)result;
    }

    public GlideOptions clone() {
        // Returns an independent copy, so changes to it do not reach this object even when this
        // object is locked.
        BaseRequestOptions result = super.clone();
        return (GlideOptions)result;
    }

    public GlideOptions decode( Class<?> resourceClass) {
        BaseRequestOptions result = super.decode(resourceClass);
        return (GlideOptions)result;
    }

    public GlideOptions disallowHardwareConfig() {
        // Sets Downsampler.ALLOW_HARDWARE_CONFIG to false, so decoded bitmaps for this request
        // never use the hardware config.
        return ((GlideOptions)super.set(Downsampler.ALLOW_HARDWARE_CONFIG, false));
    }

    public GlideOptions diskCacheStrategy( DiskCacheStrategy strategy) {
        BaseRequestOptions result = super.diskCacheStrategy(strategy);
        return (GlideOptions)result;
    }

    public GlideOptions dontAnimate() {
        BaseRequestOptions result = super.dontAnimate();
        return (GlideOptions)result;
    }

    public GlideOptions dontTransform() {
        BaseRequestOptions result = super.dontTransform();
        return (GlideOptions)result;
    }

    public GlideOptions downsample( DownsampleStrategy strategy) {
        BaseRequestOptions result = super.downsample(strategy);
        return (GlideOptions)result;
    }

    public GlideOptions encodeFormat( Bitmap.CompressFormat format) {
        // A null format is rejected here before any option is stored.
        if (format == null) {
            throw new NullPointerException("Argument must not be null");
        }
        RequestOptions result = (RequestOptions)super.set(BitmapEncoder.COMPRESSION_FORMAT, format);
        return (GlideOptions)result;
    }

    
    public GlideOptions encodeQuality(int quality) {
        BaseRequestOptions result = super.set(BitmapEncoder.COMPRESSION_QUALITY, quality);
        return (GlideOptions)result;
    }

    
    public GlideOptions error( int resourceId) {
        BaseRequestOptions result = super.error(resourceId);
        return (GlideOptions)result;
    }

    
    public GlideOptions error(Drawable drawable) {
        BaseRequestOptions result = super.error(drawable);
        return (GlideOptions)result;
    }

    
    public GlideOptions fallback( int resourceId) {
        BaseRequestOptions result = super.fallback(resourceId);
        return (GlideOptions)result;
    }

    
    public GlideOptions fallback(Drawable drawable) {
        BaseRequestOptions result = super.fallback(drawable);
        return (GlideOptions)result;
    }

    
    public GlideOptions fitCenter() {
        BaseRequestOptions result = super.fitCenter();
        return (GlideOptions)result;
    }

    public GlideOptions format( DecodeFormat format) {
        BaseRequestOptions result = super.format(format);
        return (GlideOptions)result;
    }

    
    public GlideOptions frame( long frameTimeMicros) {
        BaseRequestOptions result = super.set(VideoDecoder.TARGET_FRAME, frameTimeMicros);
        return (GlideOptions)result;
    }

    public GlideOptions lock() {
        // Locks these options against further changes. Modifying calls made afterwards throw
        // unless autoClone is in effect.
        BaseRequestOptions result = super.lock();
        return (GlideOptions)result;
    }

    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        // When true, the request is served only from the memory or disk caches and does not fetch
        // from the source.
        BaseRequestOptions result = super.onlyRetrieveFromCache(flag);
        return (GlideOptions)result;
    }

    public GlideOptions optionalCenterCrop() {
        BaseRequestOptions result = super.optionalCenterCrop();
        return (GlideOptions)result;
    }

    public GlideOptions optionalCenterInside() {
        BaseRequestOptions result = super.optionalCenterInside();
        return (GlideOptions)result;
    }

    public GlideOptions optionalCircleCrop() {
        // Pairs the CENTER_OUTSIDE downsample strategy with an optional CircleCrop. Resource types
        // that CircleCrop cannot handle are loaded untransformed rather than failing.
        BaseRequestOptions result = super.optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, (Transformation)(new CircleCrop()));
        return (GlideOptions)result;
    }

    public GlideOptions optionalFitCenter() {
        BaseRequestOptions result = super.optionalFitCenter();
        return (GlideOptions)result;
    }

    
    public GlideOptions optionalTransform( Transformation transformation) {
        // Passing false marks the transformation as optional, so resource types it cannot handle
        // are skipped instead of failing the load.
        BaseRequestOptions result = transform(transformation, false);
        return (GlideOptions)result;
    }

    
    public GlideOptions override(int width, int height) {
        BaseRequestOptions result = super.override(width, height);
        return (GlideOptions)result;
    }

    
    public GlideOptions override(int value) {
        // Calls this class's two-argument override, so both sides get the same value.
        BaseRequestOptions result = override(value, value);
        return (GlideOptions)result;
    }

    
    public GlideOptions placeholder(Drawable drawable) {
        BaseRequestOptions result = super.placeholder(drawable);
        return (GlideOptions)result;
    }

    
    public GlideOptions placeholder( int resourceId) {
        BaseRequestOptions result = super.placeholder(resourceId);
        return (GlideOptions)result;
    }

    
    public GlideOptions priority( Priority priority) {
        BaseRequestOptions result = super.priority(priority);
        return (GlideOptions)result;
    }

    
    public <Y> GlideOptions set( Option<Y> option,  Y value) {
        BaseRequestOptions result = super.set(option, value);
        return (GlideOptions)result;
    }

    
    public GlideOptions signature( Key key) {
        BaseRequestOptions result = super.signature(key);
        return (GlideOptions)result;
    }

    

    public GlideOptions sizeMultiplier(float value) {
        BaseRequestOptions result = super.sizeMultiplier(value);
        return (GlideOptions)result;
    }

    public GlideOptions skipMemoryCache(boolean flag) {
        BaseRequestOptions result = super.skipMemoryCache(flag);
        return (GlideOptions)result;
    }
    public GlideOptions theme( Resources.Theme theme) {
        BaseRequestOptions result = super.theme(theme);
        return (GlideOptions)result;
    }


    public GlideOptions timeout(int timeout) {
        return (GlideOptions)super.set(HttpGlideUrlLoader.TIMEOUT, timeout);
    }


    @Deprecated
    @SafeVarargs
    public final GlideOptions transforms( Transformation... transformations) {
        // All transformations are wrapped in one MultiTransformation marked required, and they are
        // applied in array order.
        BaseRequestOptions result = transform(new MultiTransformation(transformations), true);
        return (GlideOptions) result;
    }
    
    public GlideOptions transform( Transformation transformation) {
        BaseRequestOptions result = transform(transformation, true);
        return (GlideOptions)result;
    }

    
    @SafeVarargs
    public final GlideOptions transform(Transformation... transformations) {
        // The varargs form goes to the library's transform(Transformation...), which handles
        // combining several transformations.
        RequestOptions result = super.transform(transformations);
        return (GlideOptions)result;
    }

    public <Y> GlideOptions transform( Class<Y> type, Transformation<Y> transformation) {
        // Registers a transformation only for resources of the given class and marks it required.
        BaseRequestOptions result = transform(type, transformation, true);
        return (GlideOptions) result;
    }

    
    public GlideOptions useAnimationPool(boolean flag) {
        // When true, Glide decodes animated resources on its animation executor.
        BaseRequestOptions result = super.useAnimationPool(flag);
        return (GlideOptions)result;
    }

    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        BaseRequestOptions result = super.useUnlimitedSourceGeneratorsPool(flag);
        return (GlideOptions)result;
    }

    public <Y> GlideOptions optionalTransform( Class<Y> type, Transformation<Y> transformation) {
        // Same registration as transform(Class, Transformation) with false, so a resource type
        // without a match is left untransformed.
        BaseRequestOptions result = transform(type, transformation, false);
        return (GlideOptions) result;
    }
 
}
