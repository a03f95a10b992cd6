/*
 * A bottom dialog for picking a year and month from a date wheel and handing the choice back
 * through a callback. The constructor stores the title and the callback. onCreate limits the wheel
 * to dates from the first day of 1900 up to today, preselects January 1990, styles the year and
 * month labels, and wires the two buttons. Confirm reads year, month and day from the wheel, calls
 * the callback with them and then dismisses; cancel only dismisses.
 */
package com.valronia.middleware.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.velrovan.mvvmfast.base.dialog.BaseBottomDialog;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.valronia.middleware.databinding.DialogCommonWheelChooseYmLayoutBinding;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CommonWheelChooseYMDialog extends BaseBottomDialog<DialogCommonWheelChooseYmLayoutBinding> {
    public final String title;
    /**
     * Called with year, month and day, in that order, when confirm is pressed; its Unit result is
     * not used.
     */
    public final Function3<Integer, Integer, Integer, Unit> result;

    public CommonWheelChooseYMDialog(Context mContext, Function3<Integer, Integer, Integer, Unit> result) {
        super(mContext);
        this.title = "\u9009\u62e9\u5e74\u6708";
        this.result = result;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        getBinding().tvTitle.setText(title);
        DateEntity dateEntity = new DateEntity();
        dateEntity.year = 1900;
        dateEntity.month = 1;
        dateEntity.day = 1;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The end of the range is built from the current time, so the latest date that can be
        // picked follows the clock each time the dialog is created.
        DateEntity endDateEntity = DateEntity.target(calendar);
        getBinding().wwValue.setRange(dateEntity, endDateEntity, null);

        DateEntity dateEntityDef = new DateEntity();
        dateEntityDef.year = 1990;
        dateEntityDef.month = 1;
        dateEntityDef.day = 1;
        // January 1990 lies inside the range set above.
        getBinding().wwValue.setDefaultValue(dateEntityDef);

        getBinding().wwValue.getYearLabelView().setTextSize(18f);
        getBinding().wwValue.getMonthLabelView().setTextSize(18f);
        getBinding().wwValue.getYearLabelView().setTextColor(Color.parseColor("#262626"));
        getBinding().wwValue.getMonthLabelView().setTextColor(Color.parseColor("#262626"));
        getBinding().wwValue.getYearLabelView().setTypeface(Typeface.DEFAULT_BOLD);
        getBinding().wwValue.getMonthLabelView().setTypeface(Typeface.DEFAULT_BOLD);

        getBinding().tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        getBinding().tvConfirm.setOnClickListener(view -> {
            int year = getBinding().wwValue.getSelectedYear();
            int month = getBinding().wwValue.getSelectedMonth();
            // The day is read as well and passed to the callback as its third argument.
            int day = getBinding().wwValue.getSelectedDay();
            result.invoke(year, month, day);
            dismiss();
        });
    }

}
