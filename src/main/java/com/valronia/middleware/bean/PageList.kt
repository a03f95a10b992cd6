/*
 * Wraps one page of Parcelable items with Gson-mapped paging counters and writes it to a Parcel as
 * the list size, each item, then page, page size, total count and total page.
 */
package com.valronia.middleware.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageList<T : Parcelable>(

    @SerializedName("list")
    var list: ArrayList<T> = ArrayList(),

    @SerializedName("page")
    var page: Int = 0,

    @SerializedName("page_size")
    var pageSize: Int = 0,

    @SerializedName("total_count")
    var totalCount: Int = 0,

    @SerializedName("total_page")
    var totalPage: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            // writeParcelable stores each item's class name before its data, so the concrete type
            // is recorded with every item.
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(page)
        parcel.writeInt(pageSize)
        parcel.writeInt(totalCount)
        parcel.writeInt(totalPage)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = User.Creator(1)
    }

}
