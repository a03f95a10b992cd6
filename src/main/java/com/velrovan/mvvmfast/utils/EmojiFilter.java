/*
 * Rejects any insertion whose range start..end contains a UTF-16 surrogate, which covers emoji
 * outside the Basic Multilingual Plane.
 */
package com.velrovan.mvvmfast.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情的过滤器
 **/
public class EmojiFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE) {
                // Returning "" drops the whole insertion, not just the surrogate pair.
                return "";
            }
        }
        return null;
    }
}
