/*
 * Carries a msg_id and a max_length, which defaults to 9, through a Parcel as a string followed by
 * an int.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChooseMutPayload(
    val msg_id: String = "",
    val max_length: Int = 9
) : Parcelable {
    /**
     * This reads in the same order that writeToParcel writes. Swapping either side misaligns the
     * fields, and a null msg_id makes the !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!,parcel.readInt())
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg_id)
        parcel.writeInt(max_length)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChooseMutPayload> {
        override fun createFromParcel(parcel: Parcel): ChooseMutPayload {
            return ChooseMutPayload(parcel)
        }

        override fun newArray(size: Int): Array<ChooseMutPayload?> {
            return arrayOfNulls(size)
        }
    }

}
