/*
 * Parcelable holder of a type, an optional PayConfirmBean and an errCode that defaults to 0.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class H5PayBean(val type: String = "", val payConfirmData: PayConfirmBean? = null, val errCode: Int = 0) :
    Parcelable {

}
