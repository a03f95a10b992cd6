/*
 * Stand-in for SuperTextView's SuperButton (com.allen.library), which no registry here serves: a
 * button whose shape comes from the background the layout gives it.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
