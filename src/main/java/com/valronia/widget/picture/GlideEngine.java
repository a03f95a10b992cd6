/*
 * Singleton Glide-backed image loader for the picture selector. Every load and pause/resume method
 * first checks the context with ActivityCompatHelper and silently does nothing if the request is
 * not valid. Otherwise it hands the URL and target view to Glide with per-use sizing and
 * transforms.
 */
package com.valronia.widget.picture;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valronia.widget.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * @describe: Glide加载引擎
 */
public class GlideEngine implements ImageEngine {

    /**
     * Construction is private; createGlideEngine hands out the single holder instance.
     */
    private GlideEngine() {

    }

    /**
     * 创建Glide引擎
     */
    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    /**
     * 加载正常图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片显示View
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // An invalid context means the request is dropped, with no placeholder or error image set.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片列表
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片显示View
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells decode at 200x200 and are center-cropped to fill the cell, showing the
        // placeholder while loading.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 图片显示View
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers load as bitmaps sized 180x180 and then scaled by 0.5, about 90x90 pixels.
        // Center crop runs before the 8-pixel rounded corners, so the corners are cut on the
        // cropped square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The caller's maxWidth and maxHeight bound the decoded size instead of a fixed size.
        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pauses in-flight and queued requests for this context's request manager until
        // resumeRequests is called.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    /**
     * The holder class is initialized on first access, so the one instance is created lazily,
     * under JVM class-initialization locking.
     */
    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }
}
