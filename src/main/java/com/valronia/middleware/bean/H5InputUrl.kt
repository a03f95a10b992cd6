/*
 * A Parcelable holding a url, name, suffix and index, with display strings computed from name.
 */
package com.valronia.middleware.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class H5InputUrl(
        var url: String = "", var name: String = "",
        var suffix: String = "",
        val index: Int = 0
) : Parcelable {
    /**
     * These getters are recomputed from name on each access, so they follow later changes to the
     * mutable name.
     */
    val inputStr get() = "请输入$name"
    val nameStr get() = "$name："
    /**
     * This is true only when name exactly equals the fixed label.
     */
    val isHome get() = name == "主页"

    companion object CREATOR : Parcelable.Creator<H5InputUrl> {
        /**
         * The three Strings are forced non-null, which holds for parcels written by writeToParcel
         * because all its String fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = H5InputUrl(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<H5InputUrl>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(name)
        out.writeString(suffix)
        out.writeInt(index)
    }
}
