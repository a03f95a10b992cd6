/*
 * Holds one H5 page entry as a Room entity whose id Room generates, and passes it between Android
 * components through hand-written Parcelable code; writeToParcel and CREATOR must handle the six
 * fields in the same order.
 */
package com.valronia.middleware.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 *   H5页面入口实体
 */
@Keep
@Entity
@SuppressLint("ParcelCreator")
data class H5UrlEntry(
    @PrimaryKey(autoGenerate = true) val id: Long,
    /** 页面路徑*/
    var url: String,
    /** 展示用名稱*/
    var name: String?,
    /** 是否申請列表*/
    var isApply: Boolean,
    /** H5页面类型 */
    var type: Int,
    var dir: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(url)
            writeString(name)
            // isApply is written as the int 1 or 0 and read back as true for any nonzero value.
            writeInt(if (isApply) 1 else 0)
            writeInt(type)
            writeString(dir)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<H5UrlEntry> {
            // Reads fields in write order; url and dir are asserted non-null, so a null in either
            // slot throws, while name may stay null.
            override fun createFromParcel(parcel: Parcel) = H5UrlEntry(
                parcel.readLong(), parcel.readString()!!, parcel.readString(),
                parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<H5UrlEntry>(size)
        }
    }
}
