/*
 * Packs a type string and a boolean status into a Parcel and back; the companion named CREATOR is
 * what Android uses to rebuild instances, and it reads fields in the order they were written.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VoiceStatusBean(
    val type: String = "",
    val status: Boolean = false,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            // Status is stored as 1 or 0; on read only 1 counts as true, so any other int gives
            // false.
            writeInt(
                if (status) 1
                else 0
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<VoiceStatusBean> {
        override fun createFromParcel(parcel: Parcel): VoiceStatusBean {
            return VoiceStatusBean(
                type = parcel.readString() ?: "",
                status = (parcel.readInt() == 1),
            )
        }

        override fun newArray(size: Int): Array<VoiceStatusBean?> {
            return arrayOfNulls(size)
        }
    }
}
