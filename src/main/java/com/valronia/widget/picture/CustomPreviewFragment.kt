/*
 * Subclasses the library's preview fragment without changes; newInstance returns a fresh instance
 * with no arguments set.
 */
package com.valronia.widget.picture

import com.luck.picture.lib.PictureSelectorPreviewFragment

/**
 * The selector's preview page, shown in place of the library's (its layout comes through
 * JmbonInjectLayoutResource).
 */
class CustomPreviewFragment : PictureSelectorPreviewFragment() {
    companion object {
        fun newInstance() = CustomPreviewFragment()
    }
}
