/*
 * Holds a push message, made of a type, an optional payload, a source, and an optional title and
 * content. It moves through an Android Parcel as five strings in a fixed order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PushDataBean(
    val type: String = "push",
    val payload: String? = null,
    val source: String = "online",
    val title: String? = null,
    val content: String? = null
) : Parcelable {
    /**
     * Reads the five strings in write order. A null type or source falls back to "push" or
     * "online", while the nullable fields stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "push",
        parcel.readString() ?: null,
        parcel.readString() ?: "online",
        parcel.readString() ?: null,
        parcel.readString() ?: null
    )

    /**
     * Nullable fields may be written as null. The reading constructor depends on this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(payload)
        parcel.writeString(source)
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushDataBean> {
        override fun createFromParcel(parcel: Parcel): PushDataBean {
            return PushDataBean(parcel)
        }

        override fun newArray(size: Int): Array<PushDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
