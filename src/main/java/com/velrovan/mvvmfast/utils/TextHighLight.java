package com.velrovan.mvvmfast.utils;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.velrovan.mvvmfast.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串关键字变色
 */
public class TextHighLight {
    /** The characters that have a meaning in a regex; a keyword's are escaped. */
    private static final String REGEX_CHARACTERS = "\\[](){}.*+?^$|";

    /**
     * 字符串高亮改色加粗
     *
     * @param text          String
     * @param keyWordLabels String[]
     * @param colorId       resID
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder setStringBoldHighLight(String text, String[] keyWordLabels, int colorId) {
        // Html.fromHtml strips tags first, so matching and span offsets use the plain text.
        return setStringHighLight(Html.fromHtml(text).toString(), keyWordLabels, colorId, true);
    }

    /**
     * 字符串高亮改色
     *
     * @param text         String
     * @param keyWordLabel String
     * @param colorId      resId
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder setStringHighLight(String text, String keyWordLabel, int colorId) {
        return setStringHighLight(Html.fromHtml(text).toString(), new String[]{keyWordLabel}, colorId, false);
    }


    /**
     * 字符串高亮改色
     *
     * @param text          String
     * @param keyWordLabels String[]
     * @param colorId       resId
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder setStringHighLight(String text, String[] keyWordLabels, int colorId) {
        return setStringHighLight(Html.fromHtml(text).toString(), keyWordLabels, colorId, false);
    }


    /**
     * 字符串高亮改色
     *
     * @param text         String
     * @param keyWordLabel String
     * @return SpannableStringBuilder
     */
    // 字符串高亮改色
    public static SpannableStringBuilder setStringHighLight(String text, String keyWordLabel) {
        // Uses R.color.color_currency when no color is given.
        return setStringHighLight(Html.fromHtml(text).toString(), new String[]{keyWordLabel}, R.color.color_currency, false);
    }


    /**
     * 字符串高亮改色
     *
     * @param text          String
     * @param keyWordLabels String[]
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder setStringHighLight(String text, String[] keyWordLabels) {
        return setStringHighLight(Html.fromHtml(text).toString(), keyWordLabels, R.color.color_currency, false);
    }

    /**
     * 字符串高亮改色
     *
     * @param text          String
     * @param keyWordLabels String[]
     * @param colorId       resId
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder setStringHighLight(String text, String[] keyWordLabels, int colorId, boolean isBold) {

        // 获取传入参数长度
        int length = keyWordLabels.length;
        // Labels are copied so escaping below never changes the caller's array.
        String[] words = new String[length];
        System.arraycopy(keyWordLabels, 0, words, 0, keyWordLabels.length);

        // 传入原始文本
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                text);

        // 替换为对应颜色
        for (int i = 0; i < length; i++) {
            //因为*做正则表达式会报错，这里加一个判断
            //如果标签中包含*，则转化为\*
            StringBuilder sb = new StringBuilder();
            // Every regex character is escaped, so the label matches only as typed.
            if (words[i].chars().anyMatch(c -> REGEX_CHARACTERS.indexOf(c) >= 0)) {
                for (char c : words[i].toCharArray()) {
                    if (REGEX_CHARACTERS.indexOf(c) >= 0) {
                        sb.append("\\");
                        sb.append(c);
                    } else {
                        sb.append(c);
                    }
                }
                words[i] = sb.toString();
            }
            // 模式匹配(正则表达式)
            Pattern pattern = Pattern.compile("(?i)" + words[i]);
            // Matched against text, which equals the builder's content, so match offsets index the
            // spannable directly.
            Matcher matcher = pattern.matcher(text);

            // colorId is a resource id resolved per match. An empty label yields zero-length
            // matches, adding no visible color; a null label or array throws.
            while (matcher.find()) {
                // 符合查询条件
                spannable.setSpan(new ForegroundColorSpan(Utils.getColor(colorId)),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Bold uses the same range as the color span.
                if (isBold) {
                    //加粗模式
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannable;
    }
}
