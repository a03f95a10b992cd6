/*
 * Data sent to the page for one uploaded file, made Parcelable so it can travel in intents or
 * bundles. The outer class gets its Parcelable code from @Parcelize, while Payload writes and
 * reads its five fields by hand in a fixed order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One uploaded file's result for the page: url and code (200, or 400 with an empty url), the
 * file's name, its index in the selection and the id the page knows it by.
 */
@Keep
@Parcelize
data class ChooseSuccessPayload(
    val type: String = "",
    val payload: Payload = Payload(),
    val id: String = "",
) : Parcelable {
    @Keep
    data class Payload(
        val url: String = "",
        val code: Int = 0,
        val fileName: String = "",
        val index: Int = 0,
        val uuid: String = ""
    ) : Parcelable {
        /**
         * Reads in exactly the order writeToParcel writes: url, code, fileName, index, uuid. A
         * change to one side must be made to the other as well.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        /**
         * All five fields are non-nullable, so each writeString here writes a non-null value,
         * which the !! reads rely on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeInt(code)
            parcel.writeString(fileName)
            parcel.writeInt(index)
            parcel.writeString(uuid)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the static field that Parcelable requires.
         */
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
