/*
 * Describes the outcome of saving a PDF as a type tag, which defaults to savePdf, and a Payload
 * holding a success string and a code. Both the outer bean and the nested Payload are Parcelable.
 * The outer bean writes its type string first and then lets Payload write its own string and int
 * into the same parcel.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PdfSaveSuccessBean(
    val type: String = "savePdf",
    val payload: Payload = Payload()
) : Parcelable {
    @Keep
    data class Payload(
        val success: String = "",
        val code: Int = -1
    ) : Parcelable {
        /**
         * Reads success and then code, the order writeToParcel uses; a null string becomes empty,
         * so success is never null.
         */
        constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(success)
            parcel.writeInt(code)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
                override fun createFromParcel(parcel: Parcel): Payload {
                    return Payload(parcel)
                }

                override fun newArray(size: Int): Array<Payload?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * After the type string, Payload.CREATOR reads the next string and int directly, which matches
     * the inline payload.writeToParcel call.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", Payload.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        payload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfSaveSuccessBean> = object : Parcelable.Creator<PdfSaveSuccessBean> {
            override fun createFromParcel(parcel: Parcel): PdfSaveSuccessBean {
                return PdfSaveSuccessBean(parcel)
            }

            override fun newArray(size: Int): Array<PdfSaveSuccessBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
