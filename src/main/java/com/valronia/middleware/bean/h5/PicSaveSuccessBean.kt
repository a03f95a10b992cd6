/*
 * Carries the result of saving a picture through an Android Parcel: a type that defaults to
 * "savePic" and a payload of a success string and an int code. The outer class writes the type,
 * then has the payload write its string and int inline with no marker. Both parcel constructors
 * read that same sequence back, so field order must stay in step on both sides.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PicSaveSuccessBean(
    val type: String = "savePic",
    val payload: Payload = Payload()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        Payload.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        payload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PicSaveSuccessBean> {
        override fun createFromParcel(parcel: Parcel): PicSaveSuccessBean {
            return PicSaveSuccessBean(parcel)
        }

        override fun newArray(size: Int): Array<PicSaveSuccessBean?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Payload(
        val success: String = "",
        val code: Int = -1,
    ) : Parcelable {
        /**
         * Reads the string then the int, matching writeToParcel. A null success string comes back
         * as empty.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(success)
            parcel.writeInt(code)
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
