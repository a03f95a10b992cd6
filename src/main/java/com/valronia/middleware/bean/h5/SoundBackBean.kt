/*
 * Carries a type, an id and a nested status payload across a Parcel, flattened into one parcel in
 * a fixed order. The outer class writes its two strings and then has the payload append its own
 * status string. Reading consumes them in that same order, so both sides must change together.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SoundBackBean(val type: String = "", val id: String = "", val payload: Payload = Payload()) :
    Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a null string in either slot makes
     * !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!,
        Payload.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        // The payload is appended inline with no marker, so it must stay after id to match the
        // constructor.
        payload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoundBackBean> {
        override fun createFromParcel(parcel: Parcel): SoundBackBean {
            return SoundBackBean(parcel)
        }

        override fun newArray(size: Int): Array<SoundBackBean?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Payload(val status: String = "end") : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }

    }


}
