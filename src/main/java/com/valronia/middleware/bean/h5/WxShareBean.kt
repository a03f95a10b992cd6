/*
 * Moves a url and title through a Parcel; the order used in writeToParcel is the order
 * createFromParcel reads, so both must change together.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WxShareBean(
    val url: String = "",
    val title: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(url)
            writeString(title)
        }
    }

    companion object CREATOR : Parcelable.Creator<WxShareBean> {
        override fun createFromParcel(parcel: Parcel): WxShareBean {
            // A null string read becomes the empty default, so url and title are never null after
            // unmarshalling.
            return WxShareBean(
                url = parcel.readString() ?: "",
                title = parcel.readString() ?: "",
            )
        }

        override fun newArray(size: Int): Array<WxShareBean?> {
            return arrayOfNulls(size)
        }
    }
}
