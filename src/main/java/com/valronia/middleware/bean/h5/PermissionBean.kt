/*
 * Carries a permission message as a type string plus a nested payload with one denied flag, and
 * lets both travel through an Android Parcel. The outer class writes the type, then has the
 * payload append its own int in place. Reading follows the same order, so the write and read paths
 * of both classes must change together.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PermissionBean(
    val type: String = "",
    val payload: Payload = Payload()
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. A null type comes back as an empty
     * string, and the payload is read inline right after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        Payload.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The payload is written inline rather than through writeParcelable, so no class name or
        // null marker comes before it, and the constructor must read it the same way.
        payload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionBean> {
        override fun createFromParcel(parcel: Parcel): PermissionBean {
            return PermissionBean(parcel)
        }

        override fun newArray(size: Int): Array<PermissionBean?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Payload(
        val isDenied: Boolean = false//永不询问
    ) : Parcelable {
        /**
         * Any nonzero int reads back as true, so a stored 1 gives true and 0 gives false.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isDenied) 1 else 0)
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
