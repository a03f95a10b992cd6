/*
 * Stand-in for SuperTextView's ShapeButton (com.allen.library), which no registry here serves: a
 * button whose shape comes from the background the layout gives it.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ShapeButton extends AppCompatButton {
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
