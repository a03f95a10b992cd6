/*
 * Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang), which no registry here serves:
 * a wheel of items, on the platform's NumberPicker.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows [data] as the wheel's items; an empty list shows one blank item. */
    public void setData(List<?> data) {
        String[] items = new String[Math.max(data.size(), 1)];
        items[0] = "";
        for (int i = 0; i < data.size(); i++) {
            items[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }
}
