package com.valronia.mine.view.login

import com.blankj.utilcode.util.ColorUtils
import com.valronia.mine.R

// Shows the picked date as yyyy-MM-dd in the year field.
internal class DatePickedHandler(private val activity: GenderSelectionActivity) : (Int, Int, Int) -> Unit {
    /**
     * Month and day are padded to two digits, so (2000, 3, 7) shows as "2000-03-07".
     */
    override fun invoke(year: Int, month: Int, day: Int) {
        activity.binding.editYear.setLeftString("$year-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}")
        activity.binding.editYear.setLeftTextColor(ColorUtils.getColor(R.color.text_color))
    }
}
