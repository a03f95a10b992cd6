/*
 * Defines a Parcelable message whose type defaults to "isDeniedPermission" and which wraps a
 * Payload pairing a string with a boolean. Writing puts the outer type, the inner type and then
 * the boolean encoded as an int into one parcel. The Parcel constructors read these values back in
 * that same order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeniedBean(
    val type: String = "isDeniedPermission",
    val payload: Payload = Payload()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Payload(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // Payload fields follow type directly in the parcel, so Payload(parcel) in the constructor
        // must run right after type is read.
        payload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    data class Payload(
        val type: String = "",
        val value: Boolean = false
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (value) 1 else 0)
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

    /**
     * Parcelable.Creator that Android uses to rebuild this message from a parcel and to allocate
     * typed arrays of it.
     */
    companion object CREATOR : Parcelable.Creator<DeniedBean> {
        override fun createFromParcel(parcel: Parcel): DeniedBean {
            return DeniedBean(parcel)
        }

        override fun newArray(size: Int): Array<DeniedBean?> {
            return arrayOfNulls(size)
        }
    }
}
