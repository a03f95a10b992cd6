/*
 * Sets a fixed elevation once, 8 dp turned into pixels by the display density. E.g. it is 24 px at
 * density 3, so the shadow has the same size in dp on every screen.
 */
package com.valronia.widget.Shadow

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The dialogs' card: a ConstraintLayout raised above the dimmed screen.
 */
class ShadowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        elevation = 8 * resources.displayMetrics.density
    }
}
