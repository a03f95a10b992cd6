/*
 * Carries a mode and a file URL, and implements Parcelable by hand, so the write and read order of
 * its two strings must stay in step.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DownloadPathBean(
    val mode: String = "downloadApp",
    val fileUrl: String = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes mode before fileUrl, and createFromParcel reads them back in this same order, so
     * reordering either side would swap the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mode)
        dest.writeString(fileUrl)
    }

    companion object CREATOR : Parcelable.Creator<DownloadPathBean> {
        /**
         * The !! assertions throw NullPointerException if the parcel yields a null string for
         * either field.
         */
        override fun createFromParcel(parcel: Parcel): DownloadPathBean {
            return DownloadPathBean(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DownloadPathBean?> {
            return arrayOfNulls(size)
        }
    }
}
