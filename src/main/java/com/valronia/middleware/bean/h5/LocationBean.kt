/*
 * Parcelable longitude and latitude pair, with both values defaulting to 0.0 when omitted.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LocationBean(val longitude: Double=0.0, val latitude: Double=0.0):Parcelable{

}
