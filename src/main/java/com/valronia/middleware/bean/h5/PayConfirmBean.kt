/*
 * Wraps a payment-confirmation reply made of a numeric code, a message and a PayConfirmData
 * payload, read from JSON by Gson and passed around as a Parcelable.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PayConfirmBean(
    @SerializedName("code")
    val code: Long = 0L,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: PayConfirmData = PayConfirmData()
) : Parcelable {
    /**
     * Reads the long, then the string, then lets PayConfirmData read the rest of the parcel, the
     * same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().orEmpty(),
        PayConfirmData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(code)
        writeString(msg)
        // The payload goes in inline with no type name or null marker, so reading it back must
        // call PayConfirmData.CREATOR directly rather than readParcelable.
        data.writeToParcel(this, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayConfirmBean> = object : Parcelable.Creator<PayConfirmBean> {
            override fun createFromParcel(parcel: Parcel): PayConfirmBean {
                return PayConfirmBean(parcel)
            }

            override fun newArray(size: Int): Array<PayConfirmBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
