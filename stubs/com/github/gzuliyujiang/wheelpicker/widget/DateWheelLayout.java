/*
 * Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang), which no registry here
 * serves: year, month and day wheels (the platform's NumberPicker), each followed by its label,
 * that keep the chosen date inside the range.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private DateEntity start;
    private DateEntity end;

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel();
        yearLabel = addLabel("年");
        monthWheel = addWheel();
        monthLabel = addLabel("月");
        dayWheel = addWheel();
        addLabel("日");
        yearWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> fitMonthAndDay());
        monthWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> fitMonthAndDay());
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setWrapSelectorWheel(false);
        addView(wheel);
        return wheel;
    }

    private TextView addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        addView(label);
        return label;
    }

    /** Dates from [start] to [end] can be chosen; [defaultValue], if given, is shown first. */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        this.start = start;
        this.end = end;
        bound(yearWheel, start.year, end.year);
        fitMonthAndDay();
        if (defaultValue != null) {
            setDefaultValue(defaultValue);
        }
    }

    /** Shows [value], moved into the range where it lies outside. */
    public void setDefaultValue(DateEntity value) {
        yearWheel.setValue(value.year);
        fitMonthAndDay();
        monthWheel.setValue(value.month);
        fitMonthAndDay();
        dayWheel.setValue(value.day);
    }

    /** Limits the month wheel to the chosen year's part of the range and the day wheel to the month's. */
    private void fitMonthAndDay() {
        int year = yearWheel.getValue();
        bound(monthWheel, year == start.year ? start.month : 1, year == end.year ? end.month : 12);
        int month = monthWheel.getValue();
        int lastDay = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        bound(dayWheel, year == start.year && month == start.month ? start.day : 1,
                year == end.year && month == end.month ? end.day : lastDay);
    }

    private static void bound(NumberPicker wheel, int min, int max) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }

    public TextView getYearLabelView() {
        return yearLabel;
    }

    public TextView getMonthLabelView() {
        return monthLabel;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}
