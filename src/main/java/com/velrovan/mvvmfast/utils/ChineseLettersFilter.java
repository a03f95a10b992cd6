/*
 * Rejects an insertion unless all of its text is Latin letters or characters in U+4E00–U+9FA5;
 * returning null keeps the edit as typed.
 */
package com.velrovan.mvvmfast.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 只允许输入中文或字母
 */
public class ChineseLettersFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern pattern = Pattern.compile("[a-zA-Z\u4E00-\u9FA5]+");
        // The whole source is tested, so "ab1" drops the full insertion.
        if (!pattern.matcher(source.toString()).matches()) {
            return "";
        } else {
            return null;
        }
    }
}
