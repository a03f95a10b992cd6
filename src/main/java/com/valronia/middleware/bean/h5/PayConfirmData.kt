/*
 * Carries a confirmed order, with its order number, a nested OrderInfo, status, payment time,
 * template name and selling price, mapped from JSON keys by Gson. It parcels itself field by field
 * and places OrderInfo's own parcel data between the order number and the status. Reader and
 * writer must therefore keep exactly the same sequence.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.parcelableCreator

@Keep
data class PayConfirmData(
    @SerializedName("order_num")
    val orderNum: String = "",
    @SerializedName("order_info")
    val orderInfo: OrderInfo = OrderInfo(),
    @SerializedName("status")
    var status: Int = -99,
    @SerializedName("pay_time")
    val payTime: Long = 0L,
    @SerializedName("template_name")
    val templateName: String = "",
    @SerializedName("selling_price")
    val sellingPrice: Int = 0
) : Parcelable {
    /**
     * OrderInfo is rebuilt through the creator that parcelableCreator looks up for it, and it
     * reads exactly what orderInfo.writeToParcel wrote; the int, long, string and int then follow
     * in write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcelableCreator<OrderInfo>().createFromParcel(parcel),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(orderNum)
        orderInfo.writeToParcel(this, flags)
        // Because status is a var, any value assigned after construction is the one that gets
        // parcelled; it starts at -99 when no value is given.
        writeInt(status)
        writeLong(payTime)
        writeString(templateName)
        writeInt(sellingPrice)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayConfirmData> = object : Parcelable.Creator<PayConfirmData> {
            override fun createFromParcel(parcel: Parcel): PayConfirmData {
                return PayConfirmData(parcel)
            }

            override fun newArray(size: Int): Array<PayConfirmData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
