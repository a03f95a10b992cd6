/*
 * Draws a 1dp anti-aliased rounded-rectangle outline with 9dp corners just inside the view's
 * bounds. init builds the paint, gradient shader and reusable rect once, and each onDraw only
 * re-fits the rect to the current size.
 */
package com.valronia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.velrovan.mvvmfast.utils.Utils;

public class GradientBorderView extends View {
    private Paint paint;
    private RectF rect;
    /**
     * Stroke thickness in pixels; it is also the gradient's height and twice the inset used in
     * onDraw.
     */
    private final int strokeWidth=Utils.dp2px(1.0F);
    public GradientBorderView(Context context) {
        super(context);
        init();
    }

    public GradientBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();

        // 创建渐变色
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, strokeWidth,
                new int[] {
                        Color.parseColor("#85FFFFFF"),
                        Color.parseColor("#0DFFFFFF"),
                        Color.parseColor("#4DFFFFFF")
                },
                null,
                Shader.TileMode.CLAMP
        );
        // The gradient spans only y from 0 to strokeWidth, so with CLAMP everything below takes
        // the last stop's color and only the top edge shows the fade.
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth); // 设置描边宽度
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes straddle the path, so insetting by half the stroke keeps it inside the view; a
        // 3px stroke on a 100x40 view gives 1.5,1.5 to 98.5,38.5.
        rect.set(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f, getHeight() - strokeWidth / 2f);
        canvas.drawRoundRect(rect, Utils.dp2px(9.0F), Utils.dp2px(9.0F), paint); // 圆角半径为9dp
    }
}
