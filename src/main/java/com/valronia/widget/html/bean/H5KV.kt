package com.valronia.widget.html.bean

import androidx.annotation.Keep

/**
 * A value the page stores in MMKV under key (setMmKeyValue).
 */
@Keep
data class H5KV(val key: String = "", val value: String = "")
