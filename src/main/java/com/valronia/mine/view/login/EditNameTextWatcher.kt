/*
 * Only afterTextChanged acts, so the hint tracks each edit's final text: shown for null or empty,
 * hidden once there is a character.
 */
package com.valronia.mine.view.login

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

/**
 * Watches the profile page's name field (id 5 of the page's listeners): the name hint shows while
 * the field is empty.
 */
internal class EditNameTextWatcher(
    private val id: Int,
    private val activity: GenderSelectionActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        activity.binding.hintName.isVisible = s.isNullOrEmpty()
    }
}
