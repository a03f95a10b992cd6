/*
 * Pairs a file URL with its original file name; Gson maps JSON keys onto the fields, and
 * hand-written Parcelable code carries the two strings between Android components.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileBean(
    @SerializedName("file_url")
    val fileUrl: String = "",
    @SerializedName("original_file_name")
    val originalFileName: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fileUrl first, then originalFileName, and createFromParcel reads them in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileUrl)
        dest.writeString(originalFileName)
    }

    companion object CREATOR : Parcelable.Creator<FileBean> {
        /**
         * Both strings are asserted non-null, so a null read from the parcel throws instead of
         * producing an empty field.
         */
        override fun createFromParcel(source: Parcel): FileBean {
            return FileBean(
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FileBean?> {
            return arrayOfNulls(size)
        }
    }
}
