/*
 * Parcelable message carrying a type, a payload of unsigned bytes plus a permission flag, and an
 * id. The parcel sequence is type, payload bytes, payload flag, then id, and the constructor reads
 * in exactly that sequence.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VoiceBean(val type: String = "", val payload: Payload = Payload(), val id: String = ""
                          ) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!,
        Payload.CREATOR.createFromParcel(parcel),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The payload sits between type and id, so id is read only after Payload.CREATOR has
        // consumed the byte array and the int.
        payload.writeToParcel(parcel, flags)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceBean> {
        override fun createFromParcel(parcel: Parcel): VoiceBean {
            return VoiceBean(parcel)
        }

        override fun newArray(size: Int): Array<VoiceBean?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Payload(val binary: UByteArray = ubyteArrayOf(), val hasPermission: Boolean = true) :
        Parcelable {
        /**
         * createByteArray reads the length-prefixed array that writeByteArray wrote; !! throws if
         * a null array was written.
         */
        constructor(parcel: Parcel) : this(parcel.createByteArray()!!.asUByteArray(),
            parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByteArray(binary.asByteArray())
            parcel.writeInt(if (hasPermission) 1 else 0)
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
