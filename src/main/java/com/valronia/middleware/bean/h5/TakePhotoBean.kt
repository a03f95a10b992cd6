/*
 * Parcelable message made of a type string and a nested payload that records whether permission
 * was granted. The outer writer emits the type and then hands off to the payload, which adds one
 * int. The parcel constructor reads the string and then rebuilds the payload through its CREATOR,
 * so field order must match on both sides.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TakePhotoBean(val type: String = "", val payload: Payload = Payload()) :
    Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!,
        Payload.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        payload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    data class Payload(val hasPermission: Boolean = true) : Parcelable {
        /**
         * Any nonzero int reads back as true; writeToParcel only writes 1 or 0.
         */
        constructor(parcel: Parcel) : this(parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    companion object CREATOR : Parcelable.Creator<TakePhotoBean> {
        override fun createFromParcel(parcel: Parcel): TakePhotoBean {
            return TakePhotoBean(parcel)
        }

        override fun newArray(size: Int): Array<TakePhotoBean?> {
            return arrayOfNulls(size)
        }
    }

}
