package com.valronia.widget.html.bean

import androidx.annotation.Keep

/**
 * The first message a bridge page gets: it runs inside the Android app.
 */
@Keep
data class AndroidBean(val type: String = "isAndroid", val payload: Boolean = true)
