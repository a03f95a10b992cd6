/*
 * Flattens a type, an id and a nested Payload into one Parcel. The nested Payload holds a list of
 * ChooseSuccessPayload.Payload entries, a code and a msg_id. The outer layout is type, then the
 * nested payload inline, then id. The nested layout is a count, each entry, code and msg_id.
 * Reading walks the same sequence, so every write order must match its read order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChooseAllPayload(
    val type: String = "",
    val payload: Payload = Payload(),
    val id: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Payload.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The nested payload is written inline with no null flag or class name. For that reason
        // the constructor reads it back by calling Payload.CREATOR directly rather than a generic
        // parcelable read.
        payload.writeToParcel(parcel, flags)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChooseAllPayload> {
        override fun createFromParcel(parcel: Parcel): ChooseAllPayload {
            return ChooseAllPayload(parcel)
        }

        override fun newArray(size: Int): Array<ChooseAllPayload?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Payload(
        val arrList: List<ChooseSuccessPayload.Payload> = emptyList(),
        val code: Int = 0,
        val msg_id: String = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            readArrList(parcel),
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size prefix tells readArrList how many entries to read back. An empty list
            // writes 0 and no entries.
            parcel.writeInt(arrList.size)
            for (item in arrList) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeInt(code)
            parcel.writeString(msg_id)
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

            // Reads a count followed by that many entries written without null markers
            private fun readArrList(parcel: Parcel): List<ChooseSuccessPayload.Payload> {
                val size = parcel.readInt()
                // The count read from the parcel sets the capacity and the loop length. For
                // example, a count of 2 reads two entries, and then the constructor reads code and
                // msg_id.
                val list = ArrayList<ChooseSuccessPayload.Payload>(size)
                for (i in 0 until size) {
                    list.add(ChooseSuccessPayload.Payload.CREATOR.createFromParcel(parcel))
                }
                return list
            }
        }
    }
}
