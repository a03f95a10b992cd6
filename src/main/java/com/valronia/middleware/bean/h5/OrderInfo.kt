/*
 * Parcelable order record whose @SerializedName keys let Gson map snake_case JSON fields such as
 * order_num onto camelCase properties.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OrderInfo(
        @SerializedName("order_num") val orderNum: String = "",
        @SerializedName("order_time") val orderTime: Long = 0L,
        @SerializedName("payment_channel") val paymentChannel: Int = 0
) : Parcelable{

}
