/*
 * One listener class serves several buttons, and the id fixed at construction picks the action.
 * Save and skip run in the activity's lifecycleScope. Any id other than 1 to 4 hides both gender
 * marks.
 */
package com.valronia.mine.view.login

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.velrovan.mvvmfast.network.entity.EmptyData
import kotlinx.coroutines.launch

/**
 * The profile page's buttons, chosen by id: 1 save, 2 girl, 3 man, 4 skip. Picking a gender marks
 * it and unmarks the other; skip goes on to the main page as a save does, without saving.
 */
internal class GenderSelectionClickListener(
    private val view: View,
    private val activity: GenderSelectionActivity,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            1 -> activity.lifecycleScope.launch { activity.saveGenderInfo() }
            4 -> activity.lifecycleScope.launch { NavigateToMain(activity)(EmptyData()) }
            else -> {
                // E.g. id 2 shows the girl mark and hides the man mark.
                activity.binding.tvGirl.isVisible = id == 2
                activity.binding.tvMan.isVisible = id == 3
            }
        }
    }
}
