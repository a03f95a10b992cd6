/*
 * Stand-in for Toaster's BlackToastStyle: white text on a dark rounded background. Subclasses
 * change the look through the getters.
 */
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

public class BlackToastStyle implements IToastStyle<TextView> {
    @Override
    public TextView createView(Context context) {
        // This stub sets no text gravity, unlike the library's style, which centers the message
        // text.
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setTextColor(getTextColor(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        textView.setPadding(getHorizontalPadding(context), getVerticalPadding(context),
                getHorizontalPadding(context), getVerticalPadding(context));
        textView.setBackground(getBackgroundDrawable(context));
        return textView;
    }

    public Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xB3000000);
        drawable.setCornerRadius(dp(context, 10));
        return drawable;
    }

    public float getHorizontalMargin() {
        return 0;
    }

    public float getVerticalMargin() {
        return 0;
    }

    public int getHorizontalPadding(Context context) {
        return (int) dp(context, 24);
    }

    public int getVerticalPadding(Context context) {
        return (int) dp(context, 16);
    }

    public float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    public int getTextColor(Context context) {
        return 0xEEFFFFFF;
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
