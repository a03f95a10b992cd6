/*
 * Stand-in for SuperTextView (com.allen.library), which no registry here serves: a row of a left
 * icon, a left text, a right text and a right icon, each clickable on its own. The layout fills
 * them with the stv_* attributes (res/values/attrs.xml).
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends LinearLayout {
    private final ImageView leftIcon;
    private final TextPart leftView;
    private final TextPart rightView;
    private final ImageView rightIcon;

    /** What a part runs when tapped. */
    public interface OnPartClickListener {
        void onClick();
    }

    /** One text of the row. */
    public static class TextPart extends AppCompatTextView {
        public TextPart(Context context) {
            super(context);
        }

        /**
         * Unlike the library, where a part holds top, center and bottom texts, a part here is one
         * TextView, so the center text is the whole part and getCenterTextView returns the part
         * itself.
         */
        public void setCenterTextString(CharSequence text) {
            setText(text);
        }

        public TextView getCenterTextView() {
            return this;
        }
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This stub reads only the two icons, the two texts and the left text color; the library
        // also reads a center text, sizes and many more stv_ attributes.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftIcon = addIcon(values.getDrawable(R.styleable.SuperTextView_stv_leftIcon));
        leftView = addText(values.getText(R.styleable.SuperTextView_stv_leftText), 1f);
        if (values.hasValue(R.styleable.SuperTextView_stv_leftTextColor)) {
            leftView.setTextColor(values.getColor(R.styleable.SuperTextView_stv_leftTextColor, 0));
        }
        rightView = addText(values.getText(R.styleable.SuperTextView_stv_rightText), 0f);
        rightIcon = addIcon(values.getDrawable(R.styleable.SuperTextView_stv_rightIcon));
        values.recycle();
    }

    private ImageView addIcon(Drawable icon) {
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(icon);
        view.setVisibility(icon == null ? GONE : VISIBLE);
        addView(view);
        return view;
    }

    private TextPart addText(CharSequence text, float weight) {
        TextPart view = new TextPart(getContext());
        view.setText(text);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public TextPart getLeftView() {
        return leftView;
    }

    public TextPart getRightView() {
        return rightView;
    }

    public void setLeftString(CharSequence text) {
        leftView.setText(text);
    }

    public String getLeftString() {
        return leftView.getText().toString();
    }

    public void setLeftTextColor(int color) {
        leftView.setTextColor(color);
    }

    /** Shows the drawable [resId] as the right icon; 0 hides it. */
    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setLeftImageViewClickListener(OnPartClickListener listener) {
        onPartClick(leftIcon, listener);
    }

    public void setLeftTvClickListener(OnPartClickListener listener) {
        onPartClick(leftView, listener);
    }

    public void setRightTvClickListener(OnPartClickListener listener) {
        onPartClick(rightView, listener);
    }

    private static void onPartClick(View part, OnPartClickListener listener) {
        part.setOnClickListener(view -> listener.onClick());
    }
}
