/*
 * Parcelable type and payload pair that defaults to "h5Login" and "reload" when built without
 * arguments.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class H5DataBean(val type: String = "h5Login", val payload: String = "reload") : Parcelable {
}
