package com.valronia.widget.html.event

import androidx.annotation.Keep

/**
 * Data a page sends to every live bridge page (pushAllInfoSend).
 */
@Keep
data class H5SendEvent(val data: String)
