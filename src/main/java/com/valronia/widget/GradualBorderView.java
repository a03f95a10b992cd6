/*
 * A LinearLayout that strokes a 1dp outline with 33dp corners around its full bounds, colored by a
 * seven-stop vertical gradient. onSizeChanged rebuilds the rect and gradient for each new size,
 * and onDraw puts the current gradient on the paint before stroking, so nothing is drawn before
 * the first size change.
 */
package com.valronia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velrovan.mvvmfast.utils.JobKt;

public final class GradualBorderView extends LinearLayout {
    private final Paint mPaint;
    private LinearGradient backGradient;
    private RectF mBackGroundRect;
    public GradualBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        JobKt.checkNotNullParameter(context, "context");
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setStyle(Paint.Style.STROKE);
        // getDp(1) gives one dp in pixels, for example 3.0 at density 3.
        this.mPaint.setStrokeWidth(getDp(1));
        this.mPaint.setColor(Color.parseColor("#33F1F5FF"));
        // A LinearLayout skips onDraw unless told otherwise; the border is drawn there.
        setWillNotDraw(false);
    }

    /**
     * Scales by the system display density rather than this view's context; 33 at density 2.75
     * gives 90.75 pixels.
     */
    public final float getDp(Number value) {
        JobKt.checkNotNullParameter(value, "<this>");
        return value.floatValue() * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        JobKt.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Reapplied on every draw because onSizeChanged replaces backGradient with a new object.
        this.mPaint.setShader(this.backGradient);
        if (this.mBackGroundRect != null) {
            RectF rect = this.mBackGroundRect;
            JobKt.checkNotNull(rect);
            // The rect has no inset, so half of the stroke lies outside the view's bounds.
            canvas.drawRoundRect(rect, getDp(33), getDp(33), this.mPaint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mBackGroundRect = new RectF(0.0F, 0.0F, (float) w, (float) h);
        // Null positions spread the seven stops evenly from the top edge to h.
        this.backGradient = new LinearGradient(0.0F, 0.0F, 0.0F, (float) h, new int[]{Color.parseColor("#FFE02020"), Color.parseColor("#FFFA6400"), Color.parseColor("#FFF7B500"), Color.parseColor("#FF6DD400"), Color.parseColor("#FF0091FF"), Color.parseColor("#FF6236FF"), Color.parseColor("#FFB620E0")}, null, Shader.TileMode.CLAMP);
    }
}
