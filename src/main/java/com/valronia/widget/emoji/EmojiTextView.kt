/*
 * A TextView that draws emoji tokens in its text as centred image spans and reports whether the
 * text consists of one to three emoji alone. Every constructor runs through the three-argument
 * one, which sets default sizes from the system density, reads the styled attributes and installs
 * a ModifyTextWatcher. On each non-empty change the watcher counts matches of the joined
 * getEmojiStrList patterns and notifies iEmojiCount. Then, for each getMatchRules regex, it
 * attaches a CenterImageSpan at the big size when the text is one to three emoji alone, and at the
 * small size otherwise.
 */
package com.valronia.widget.emoji

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.drake.spannable.listener.ModifyTextWatcher
import com.drake.spannable.span.CenterImageSpan
import com.valronia.widget.R
import kotlin.math.roundToInt

open class EmojiTextView : AppCompatTextView {
     /**
      * Receives the result of the emoji count check after every non-empty text change; when it is
      * null, nobody is notified.
      */
     var iEmojiCount: IEmojiCount? = null
     var needShowBigEmoji = false                                                 //是否需要表情数量检测
    /**
     * Both sizes are in pixels: the constructor sets defaults of 50 and 26 dp, and attributes
     * overwrite them when present.
     */
    private var bigEmojiSize: Int = 0;
    private var smallEmojiSize: Int = 0;


    /**
     * Declared as a fun interface so that a lambda can be assigned to iEmojiCount.
     */
    fun interface IEmojiCount {
        fun onlyThreeEmoji(onlyThree: Boolean, emojiCount: Int)  //是否是1-3个表情
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        needShowBigEmoji = true
        bigEmojiSize = 50f.getDp()
        smallEmojiSize = 26.getDp()
       attrs?.let { initAttrs(context, it) }
        setTextChanged()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet) {
         // getDimension returns pixels, and the defaults are the pixel values of 50 and 26 dp, so
         // absent attributes keep the constructor values; show_big_emoji defaults to true.
         val typedArray = context.obtainStyledAttributes(attrs,R.styleable.EmojiTextView)
        needShowBigEmoji =   typedArray.getBoolean(R.styleable.EmojiTextView_show_big_emoji, true)
        bigEmojiSize =   typedArray.getDimension(R.styleable.EmojiTextView_big_emoji_size, 50f.getDp().toFloat()).roundToInt()
        smallEmojiSize =  typedArray.getDimension(R.styleable.EmojiTextView_small_emoji_size, 26f.getDp().toFloat()).roundToInt()
        typedArray.recycle()
    }


    fun Number.getDp(): Int {
        return (this.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
    }

    constructor(context: Context) : this(context, null)

    /**
     * The delegated constructor has already read attrs and installed the watcher; this call reads
     * the same attributes again and gets the same values.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        attrs?.let { initAttrs(context, it) }
    }

    fun setTextChanged() {
        this.addTextChangedListener(object : ModifyTextWatcher() {
            override fun onModify(editable: Editable) {
                // Empty text returns before the listener is called, so clearing the text sends no
                // callback.
                if (editable.isEmpty()) return

                //检测编辑框中是否是汉字或文字中是否是1-3个表情
                val emoticonCount =   if (needShowBigEmoji) Regex(getEmojiStrList().joinToString("|")).findAll(editable.toString()).count() else 0
                // When needShowBigEmoji is false the count is 0, so onlyThree is false and the
                // small size applies. onlyThree also needs nothing left once all matches are
                // removed: "[a][b]" counts 2 and leaves "", giving true, while "[a] hi" leaves "
                // hi", giving false.
                val onlyThree = emoticonCount in 1..3 && Regex(getEmojiStrList().joinToString("|")).replace(editable.toString(), "").isEmpty()
                iEmojiCount?.onlyThreeEmoji(onlyThree, emoticonCount)

                // The lambda builds a new span for each match, because setting one span object
                // again on the same Spannable moves it rather than adding a copy.
                for (rule in getMatchRules()) {
                    val regex = rule.key
                    val span: (MatchResult) -> Any? = {
                        CenterImageSpan(context, rule.value).apply {
                            setAlign(CenterImageSpan.Align.CENTER)
                            // The size is the same for every match in a pass, since onlyThree is
                            // computed once per change.
                            val size = if (onlyThree) bigEmojiSize else smallEmojiSize
                            setDrawableSize(size, size)
                        }
                    }
                    // matches are replaced into a copy when the text is not a SpannableStringBuilder
                    var spannable: Spannable = editable
                    var offset = 0
                    regex.findAll(editable).forEach {
                        val range = it.range
                        val any = span(it) ?: return@forEach
                        when (any) {
                            is List<*> -> {
                                for (spanItem in any) {
                                    spannable.setSpan(spanItem ?: continue, range.first, range.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                            is Array<*> -> {
                                for (spanItem in any) {
                                    spannable.setSpan(spanItem ?: continue, range.first, range.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }

                            is CharSequence -> {
                                val group = it.value
                                if (spannable !is SpannableStringBuilder) spannable = SpannableStringBuilder(spannable)
                                val start = range.first + offset
                                (spannable as SpannableStringBuilder).replace(start, start + group.length, any)
                                offset += any.length - group.length
                            }

                            else -> {
                                // The CenterImageSpan built above lands here. Its end is
                                // range.last + 1 because an IntRange end is inclusive while
                                // setSpan's end is exclusive.
                                spannable.setSpan(any, range.first, range.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }

            }
        })
    }




}
