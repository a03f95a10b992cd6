/*
 * Stand-in for SuperTextView's ShapeConstraintLayout (com.allen.library), which no registry here serves:
 * a ConstraintLayout whose shape comes from the background the layout gives it.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
