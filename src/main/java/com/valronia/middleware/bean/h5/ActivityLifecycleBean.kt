/*
 * Carries a type string and an activity-foreground flag through a Parcel, written as a string and
 * then an int. The Parcel constructor reads the same two values in the same order, so it must
 * change together with writeToParcel.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ActivityLifecycleBean(
    val type: String = "isActivityInForeground",
    val isActivityInForeground: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The flag is stored as 1 or 0, and the constructor reads any nonzero int back as true.
        parcel.writeInt(if (isActivityInForeground) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityLifecycleBean> {
        override fun createFromParcel(parcel: Parcel): ActivityLifecycleBean {
            return ActivityLifecycleBean(parcel)
        }

        override fun newArray(size: Int): Array<ActivityLifecycleBean?> {
            return arrayOfNulls(size)
        }
    }

}
