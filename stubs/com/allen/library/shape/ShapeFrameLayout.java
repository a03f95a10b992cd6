/*
 * Stand-in for SuperTextView's ShapeFrameLayout (com.allen.library), which no registry here serves:
 * a FrameLayout whose shape comes from the background the layout gives it.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeFrameLayout extends FrameLayout {
    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
