/*
 * Carries a type string and an app-foreground flag through a Parcel as a string followed by an
 * int. The Parcel constructor reads them back in that order, so each side must mirror the other.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ApplicationLifecycleBean(
    val type: String = "isAppInForeground",
    val isAppInForeground: Boolean = false
) : Parcelable {
    /**
     * The !! throws if the first slot holds a null string. The int is read back as true when it is
     * nonzero, which matches the 1 or 0 that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(if (isAppInForeground) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationLifecycleBean> {
        override fun createFromParcel(parcel: Parcel): ApplicationLifecycleBean {
            return ApplicationLifecycleBean(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationLifecycleBean?> {
            return arrayOfNulls(size)
        }
    }

}
