/*
 * Round-trips a type and path through a Parcel, writing both strings in order and reading them
 * back in that same order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WxTxMiniBean(
    val type: String = "",
    val path: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            writeString(path)
        }
    }

    companion object CREATOR : Parcelable.Creator<WxTxMiniBean> {
        override fun createFromParcel(parcel: Parcel): WxTxMiniBean {
            // Unlike the other beans here, a null read is not defaulted: the !! throws
            // NullPointerException during unmarshalling.
            return WxTxMiniBean(
                type = parcel.readString()!!,
                path = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WxTxMiniBean?> {
            return arrayOfNulls(size)
        }
    }
}
