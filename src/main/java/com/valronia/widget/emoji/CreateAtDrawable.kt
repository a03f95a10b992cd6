/*
 * Turns a mentioned user into a Spannable whose text is the user's draft mark. An ImageSpan
 * drawing the name as a chip covers that text, so the editor shows the chip while the text keeps
 * the mark. init must run first on the target EditText, or the default text size stays 0.
 */
package com.valronia.widget.emoji

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.EditText

import com.valronia.widget.TextDrawable

/**
 * at emoji 替换
 */
object CreateAtDrawable {
    private var textSize = 0F

    fun createSpannable(
        user: AtUser,
        color: Int,
        backgroundColor: Int,
        textSize: Float = this.textSize
    ): Spannable {
        // The name is measured as "@name " with its at sign and trailing space. For example,
        // "Charles" gives "@Charles " (9 chars), which becomes "@Charle...".
        val drawableName: String = AtMessageTextProcess.getNameIfLong(user)
        return newSpannable(
            user.draftStr,
            user,
            ImageSpan(
                TextDrawable(
                    drawableName,
                    textSize.toInt(),
                    color,
                    backgroundColor,
                    0,
                    0
                )
            )
        )
    }

    private fun newSpannable(content: CharSequence, vararg spans: Any): Spannable {
        val spannable = SpannableString.valueOf(content)
        for (span in spans) {
            // Each span covers the whole text with exclusive edges, so text typed next to the chip
            // falls outside it.
            spannable.setSpan(
                span,
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    fun init(editText: EditText) {
        this.textSize = editText.textSize
        editText.setOnKeyListener(null)
        editText.setEditableFactory(Editable.Factory.getInstance())
    }
}
