/*
 * Glide bitmap transformation that cuts the centre square out of an image, paints it as a circle,
 * and can add a coloured ring over the edge. circleCrop does all of the work: it picks a square
 * size, takes a bitmap from the pool or makes a new one, fills a circle through a shader, and then
 * strokes the border.
 */
package com.velrovan.mvvmfast.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class GlideCircleTransformWithBorder extends BitmapTransformation {
    /**
     * Border width in pixels. It stays 0 and mBorderPaint stays null with the no-argument
     * constructor, so no ring is drawn.
     */
    private  float mBorderWidth;
    private  Paint mBorderPaint;

    public GlideCircleTransformWithBorder() {
            }

    // borderWidth is given in dp and converted to pixels
    public GlideCircleTransformWithBorder(int borderWidth, int borderColor) {
        this();
        this.mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        this.mBorderPaint = new Paint();
        this.mBorderPaint.setDither(true);
        this.mBorderPaint.setAntiAlias(true);
        this.mBorderPaint.setColor(borderColor);
        this.mBorderPaint.setStyle(Paint.Style.STROKE);
        this.mBorderPaint.setStrokeWidth(this.mBorderWidth);
    }

   private  Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        float x = (float)Math.min(source.getWidth(), source.getHeight());
        // The square is shrunk by half the border width. For a 200x300 source with a 4 px border,
        // size is 198 and the crop starts at (1, 51).
        int size = (int)(x - this.mBorderWidth / (float)2);
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // A pooled bitmap of the same size and config is reused when one is available, and only a
        // null result causes a new allocation.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = (float)size / (float)2;
        canvas.drawCircle(r, r, r, paint);
        Paint borderPaint = this.mBorderPaint;
        if (borderPaint != null) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap. For size 198, r is 99 and the 4 px ring spans
            // radii 95 to 99.
            canvas.drawCircle(r, r, r - this.mBorderWidth / (float)2, borderPaint);
        }

        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool,  Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output size depends only on the source size
        // and the border width.
        return this.circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey( MessageDigest messageDigest) {

    }
}
