/*
 * Checks that setStringHighLight colours the keyword text exactly as typed, including +, [ and ],
 * which a regular expression would read as operators.
 */
package com.velrovan.mvvmfast

import android.text.style.ForegroundColorSpan
import com.velrovan.mvvmfast.utils.TextHighLight
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Keyword highlighting colours each keyword where it stands, whatever characters it holds. */
@RunWith(RobolectricTestRunner::class)
class TextHighLightTest {
    @Test
    fun keywordsWithRegexCharactersAreMatchedAsTyped() {
        val text = TextHighLight.setStringHighLight("a+b 与 [注] 与 ab", arrayOf("a+b", "[注]"), R.color.color_currency)
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // "a+b" spans 0 to 3 and "[注]" spans 6 to 9. The trailing "ab" must stay uncoloured,
        // though the regex a+b would match it. The spans are sorted because getSpans promises no
        // order.
        assertEquals(listOf(0 to 3, 6 to 9), spans.map { text.getSpanStart(it) to text.getSpanEnd(it) }.sortedBy { it.first })
    }
}
