/*
 * Sends a payment id plus an optional result, state and order number through a Parcel.
 * writeToParcel and createFromParcel walk the fields in the same order. The nullable Int is framed
 * by a marker so that it survives the round trip.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WxPayBean(
    val paymentId: String = "",
    val app_pay_result: String? = null,
    val order_state: Int? = null,
    val order_num: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(paymentId)
            writeString(app_pay_result)
            // presence flag, followed by the value only when present
            order_state?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(order_num)
        }
    }

    companion object CREATOR : Parcelable.Creator<WxPayBean> {
        /**
         * Nullable strings are read as they are, keeping null, and only paymentId falls back to
         * empty. For order_state, a marker of 0 gives null with no value read, while 1 followed by
         * 42 gives 42.
         */
        override fun createFromParcel(parcel: Parcel): WxPayBean {
            return WxPayBean(
                paymentId = parcel.readString() ?: "",
                app_pay_result = parcel.readString(),
                order_state =
                    if (parcel.readInt() == 1)
                        parcel.readInt()
                    else
                        null,
                order_num = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WxPayBean?> {
            return arrayOfNulls(size)
        }
    }
}
