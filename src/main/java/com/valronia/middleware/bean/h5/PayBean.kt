/*
 * Holds the fields of a payment request and lets them pass between Android components as a
 * Parcelable; Gson maps the JSON keys, such as prepay_id and package_value, onto the fields. The
 * parcel constructor and writeToParcel handle the same eight strings by position, so they must
 * stay in the same order, and CREATOR rebuilds an instance through that constructor.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PayBean(
    @SerializedName("appid")
    val appId: String = "",
    @SerializedName("partner_id")
    val partnerId: String = "",
    @SerializedName("prepay_id")
    val prepayId: String = "",
    @SerializedName("noncestr")
    val nonceStr: String = "",
    @SerializedName("order_num")
    val orderNum: String = "",
    @SerializedName("package_value")
    val packageValue: String = "",
    @SerializedName("sign")
    val sign: String = "",
    @SerializedName("timestamp")
    val timeStamp: String = ""
) : Parcelable {
    /**
     * Reads strings strictly by position, so the order must match writeToParcel; orEmpty turns any
     * null read into an empty string, which keeps every field non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(appId)
        writeString(partnerId)
        writeString(prepayId)
        writeString(nonceStr)
        writeString(orderNum)
        writeString(packageValue)
        writeString(sign)
        writeString(timeStamp)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayBean> = object : Parcelable.Creator<PayBean> {
            override fun createFromParcel(parcel: Parcel): PayBean {
                return PayBean(parcel)
            }

            override fun newArray(size: Int): Array<PayBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
