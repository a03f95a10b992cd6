/*
 * Stand-in for SuperTextView's ShapeTextView (com.allen.library), which no registry here serves:
 * a TextView whose shape comes from the background the layout gives it.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
