/*
 * Parcelable holding an optional url and an action string, written and read as two strings in that
 * order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SoundBean(val url: String? = null, val action: String = "") : Parcelable {
    /**
     * url is read without !!, so a null url survives the round trip, while a null action makes !!
     * throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoundBean> {
        override fun createFromParcel(parcel: Parcel): SoundBean {
            return SoundBean(parcel)
        }

        override fun newArray(size: Int): Array<SoundBean?> {
            return arrayOfNulls(size)
        }
    }


}
