/*
 * Turns bracketed tokens typed into an EditText into inline images. init registers
 * CreateAtDrawable for the field and then adds a TextWatcher. After each change the watcher widens
 * the changed range to take in any bracket pair that the edit cut into, then hands that range to
 * spanEmoticon. spanEmoticon walks the '[' ... ']' pairs in the range and attaches an ImageSpan to
 * each one it recognises: an emoji drawable from getEmojiMap, or a text drawable for an at-user
 * token, whose parsed user is also set as a span. The end offset it returns lets the watcher move
 * the cursor past the last converted token.
 */
package com.valronia.widget.emoji

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.velrovan.mvvmfast.utils.Utils
import com.valronia.widget.R
import com.valronia.widget.TextDrawable
import kotlin.math.roundToInt

object EmojiEditConfig {

    /**
     * Looks up the drawable resource for the escaped token and falls back to the generic face icon
     * when the key is missing, then bounds the result to a size-by-size square in pixels.
     */
    private fun getDrawable(context: Context, s: String, size: Int): Drawable? {
        val number = getEmojiMap().get(s)
        val drawable = if (number == null) {
            ContextCompat.getDrawable(context, R.drawable.icon_emjoil_face)
        } else {
            ContextCompat.getDrawable(context, number)
        }
        drawable?.setBounds(0, 0, size, size)
        return drawable
    }

    internal fun spanEmoticon(
        editText: EditText,
        editable: SpannableStringBuilder,
        start: Int,
        end: Int,
        itemSize: Int
    ): Int {

        // A token needs at least "[x]", so ranges of two characters or fewer are skipped and start
        // is returned unchanged.
        if (end - start <= 2) return start

        var left = start

        // indexOf scans the whole builder, so only the rgt < end check keeps tokens inside the
        // range, and the loop breaks once a '[' has no ']' before end.
        var lft = editable.indexOf('[', left + 0)

        while (lft > -1) {
            var rgt = editable.indexOf(']', lft)
            if (rgt > lft && rgt < end) {
                // ++rgt turns the ']' index into an exclusive end, so the token includes both
                // brackets.
                val bracketToken = editable.subSequence(lft, ++rgt)
                var s = bracketToken.toString()
                // The lookup uses the escaped form, e.g. "[ok]" becomes "\[ok\]", so it only
                // matches keys stored that way.
                s = s.replace("[", "\\[").replace("]", "\\]")
                if (getEmojiMap().keys.contains(s)) {
                    val drawable = getDrawable(editText.context, s, itemSize.getDp())
                    if (drawable == null) continue
                    editable.setSpan(ImageSpan(drawable), lft, rgt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // left tracks the end of the last spanned token and becomes the return value.
                    left = rgt
                } else if (bracketToken.contains("userName:") && bracketToken.contains("userId:") && bracketToken.contains(",")) {
                    val atUser = AtMessageTextProcess.getAtUserByStr(bracketToken.toString())
                    if (atUser != null) {
                        val name = AtMessageTextProcess.getNameIfLong(atUser)
                        val nameDrawable = TextDrawable(name, editText.textSize.toInt(), editText.currentTextColor, 0, 0, 0)
                        editable.setSpan(ImageSpan(nameDrawable), lft, rgt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The parsed user object is set over the same range, so it stays attached
                        // to the token's text next to its image.
                        editable.setSpan(atUser, lft, rgt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        left = rgt
                    }
                }
            } else break
            // The next search starts one past the current '[', so a stray '[' inside a failed
            // token is tried again.
            lft = editable.indexOf('[', ++lft)
        }

        return left
    }

    /**
     * Converts dp to px with the system density and truncates, e.g. 26 at density 3.0 gives 78.
     */
    fun Number.getDp(): Int {
        return (this.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
    }


    /**
     * Converts px to dp with the app density and rounds, e.g. 80 at density 3.0 gives 26.67, which
     * rounds to 27.
     */
    fun Number.getPxToDp(): Int {
        val scale = Utils.getApp().resources.displayMetrics.density
        return (this.toFloat() / scale).roundToInt()
    }


    /**
     * 初始化表情监听实现表情功能
     */
    fun init(editText: EditText, sizeDp: Int = 26) {
        CreateAtDrawable.init(editText)
        setTextChanged(editText, sizeDp);
    }

    fun setTextChanged(editText: EditText, sizeDp: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (editText.text is SpannableStringBuilder) {
                    val editable: SpannableStringBuilder = editText.text as SpannableStringBuilder
                    // strLen is the exclusive end of the newly inserted text.
                    val strLen = start + count

                    // find span lft
                    var spanLft = start
                    // If the nearest '[' at or before start has its ']' at or after start, the
                    // edit landed inside that token, so the range is widened to the '['. For
                    // example, typing at index 3 inside "[smile]" gives lft 0 and rgt 6, so
                    // spanLft becomes 0.
                    var lft = editable.lastIndexOf('[', start)
                    var rgt = -1
                    if (lft > -1) {
                        rgt = editable.indexOf(']', lft)
                        if (start <= rgt) spanLft = lft
                    }

                    // find span rgt
                    var spanRgt = strLen
                    rgt = editable.indexOf(']', strLen)
                    lft = if (rgt > -1) editable.lastIndexOf('[', rgt) else -1
                    // The range is widened to the right only when the first ']' after the
                    // insertion belongs to a '[' that lies before strLen.
                    if (rgt > -1 && lft >= 0 && lft < strLen) spanRgt = rgt + 1

                    val newRgt = spanEmoticon(editText, editable, spanLft, spanRgt, sizeDp)
                    // The cursor moves only when a converted token ends beyond the inserted text,
                    // and it is placed just after that token.
                    if (newRgt > strLen && newRgt <= editable.length) {
                        Selection.setSelection(editable, newRgt)
                    }

                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

}
