/*
 * Describes a local file by name, temporary path, size and type string, defaulting to empty
 * strings, 0 and "file", and copies it through a Parcel field by field.
 */
package com.valronia.middleware.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class LocalFileBean(
    /** 文件名 */
    val name: String = "",
    /** 临时文件路径 */
    val tempFilePath: String = "",
    /** 文件大小 */
    val size: Long = 0L,
    /** 文件类型 */
    val type: String = "file"
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            writeString(tempFilePath)
            writeLong(size)
            writeString(type)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalFileBean> {
            // Reads the four fields in write order; each string is asserted non-null, so a null
            // one throws.
            override fun createFromParcel(source: Parcel) =
                LocalFileBean(source.readString()!!, source.readString()!!, source.readLong(), source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<LocalFileBean>(size)
        }
    }
}
