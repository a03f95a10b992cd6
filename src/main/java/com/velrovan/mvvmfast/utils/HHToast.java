/*
 * Customizes the toast library's black style: a drawable-resource background, centered with no
 * offset or margin, dp-based padding, 17sp text and translucent white text.
 */
package com.velrovan.mvvmfast.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.velrovan.mvvmfast.R;
import com.hjq.toast.style.BlackToastStyle;

public class HHToast extends BlackToastStyle {
    @Override
    public Drawable getBackgroundDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.toast_background);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public float getHorizontalMargin() {
        return 0;
    }

    @Override
    public float getVerticalMargin() {
        return 0;
    }

    @Override
    public int getHorizontalPadding(Context context) {
        // Utils.dp2px converts 20 dp to pixels without using the context argument.
        return Utils.dp2px(20);
    }

    @Override
    public int getVerticalPadding(Context context) {
        return Utils.dp2px(16);
    }

    @Override
    public float getTextSize(Context context) {
        // Scales 17 by the display's scaled density, so the text follows the user's font-size
        // setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getTextColor(Context context) {
        // ARGB value: alpha 0xd9 (217 of 255, about 85% opaque) over white.
        return 0xd9ffffff;
    }
}
