/*
 * Each call returns a new default library style object.
 */
package com.valronia.widget.picture

/**
 * The look of the picture selector: the library's own.
 */
object PictureSelectorStyle {
    fun getSelectorStyle() = com.luck.picture.lib.style.PictureSelectorStyle()
}
