/*
 * Reports a file error with a type, a validity flag, a message and a numeric code, and implements
 * Parcelable by hand, writing and reading the four values in one fixed order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * code has no default, so every constructor call must pass it even when the other fields keep
 * their defaults.
 */
@Keep
data class FileErrorBean(
    val type: String = "",
    val isValid: Boolean = false,
    val error: String = "",
    val code: Int
): Parcelable {

    companion object CREATOR : Parcelable.Creator<FileErrorBean> {
        /**
         * Reads string, int, string, int in the order writeToParcel wrote them; any mismatch would
         * misread the values.
         */
        override fun createFromParcel(source: Parcel): FileErrorBean {
            return FileErrorBean(
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<FileErrorBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // isValid is stored as 1 or 0, and createFromParcel turns any non-zero int back into true.
        dest.writeInt(if (isValid) 1 else 0)
        dest.writeString(error)
        dest.writeInt(code)
    }

}
