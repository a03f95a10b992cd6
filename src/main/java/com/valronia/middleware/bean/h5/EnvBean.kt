/*
 * Holds an environment's name, service URL and H5 URL, and implements Parcelable by hand, writing
 * and reading the three strings in one fixed order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EnvBean(
    val name: String?,
    val serviceURL: String,
    val h5URL: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order name, serviceURL, h5URL must match createFromParcel; name is nullable, and
     * writeString records a null as well.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(serviceURL)
        dest.writeString(h5URL)
    }

    companion object CREATOR : Parcelable.Creator<EnvBean> {
        /**
         * Only name is read without !!, so a null name round-trips, while a null URL throws
         * NullPointerException here.
         */
        override fun createFromParcel(source: Parcel): EnvBean {
            return EnvBean(
                source.readString(),
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EnvBean?> {
            return arrayOfNulls(size)
        }
    }
}
