/*
 * A banner record with a default for every field, so it can be built with no arguments. Its
 * hand-written Parcelable code copies all twelve fields positionally; it is not a Room entity.
 */
package com.valronia.middleware.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CommonBanner(
        val id: Int = 0,
        val img: String = "",
        val item_id: Int = 0,
        val item_type: String = "",
        val origin_title: String = "",
        val url: String = "",
        val remark: String = "",
        val status: Int = 0,
        val create_time: Int = 0,
        val update_time: Int = 0,
        val identity: String = "",
        val gayType: Int = 1
) : Parcelable {
    /**
     * The companion is named CREATOR so it compiles to the static CREATOR field that Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CommonBanner> {
        /**
         * This reads twelve values in the exact order writeToParcel writes them: id, img, item_id,
         * item_type, origin_title, url, remark, status, create_time, update_time, identity,
         * gayType. The forced non-null String reads hold because every String field here is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = CommonBanner(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CommonBanner>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(img)
        out.writeInt(item_id)
        out.writeString(item_type)
        out.writeString(origin_title)
        out.writeString(url)
        out.writeString(remark)
        out.writeInt(status)
        out.writeInt(create_time)
        out.writeInt(update_time)
        out.writeString(identity)
        // gayType defaults to 1, not 0, but a parceled value is copied unchanged, so the default
        // affects only objects built in code.
        out.writeInt(gayType)
    }
}
