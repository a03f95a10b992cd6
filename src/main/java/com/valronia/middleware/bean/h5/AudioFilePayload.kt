/*
 * Moves a type, url, id and integer code through a Parcel as three strings followed by one int.
 * The Parcel constructor depends on reading them in exactly the order writeToParcel writes them.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AudioFilePayload(
    val type: String = "",
    val url: String = "",
    val id: String,
    val code: Int
) : Parcelable {
    /**
     * Each string is forced non-null with !!, so a null in any of the first three slots throws
     * while reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(id)
        parcel.writeInt(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioFilePayload> {
        override fun createFromParcel(parcel: Parcel): AudioFilePayload {
            return AudioFilePayload(parcel)
        }

        override fun newArray(size: Int): Array<AudioFilePayload?> {
            return arrayOfNulls(size)
        }
    }

}
