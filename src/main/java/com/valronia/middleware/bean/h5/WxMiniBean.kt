/*
 * Moves a userName and path pair through a Parcel; writeToParcel and CREATOR must keep the same
 * field order, since Parcel reads are positional.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WxMiniBean(
    val userName: String = "",
    val path: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(userName)
            writeString(path)
        }
    }

    companion object CREATOR : Parcelable.Creator<WxMiniBean> {
        override fun createFromParcel(parcel: Parcel): WxMiniBean {
            // A null string read falls back to the empty-string default, so both properties stay
            // non-null after unmarshalling.
            return WxMiniBean(
                userName = parcel.readString() ?: "",
                path = parcel.readString() ?: "",
            )
        }

        override fun newArray(size: Int): Array<WxMiniBean?> {
            return arrayOfNulls(size)
        }
    }
}
