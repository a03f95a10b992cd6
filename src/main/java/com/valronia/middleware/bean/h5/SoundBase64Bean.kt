/*
 * Parcelable pair of a type string and a data string, defaulting to "audioData" and a fixed
 * literal. Both strings are written and read back in declaration order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SoundBase64Bean(val type: String = "audioData",
                           val data: String = "5L2g5aW95L2g5aW95L2g5aW95L2g5aW95L2g5aW95L2g5aW9") :
    Parcelable {
    /**
     * Both reads use !!, so a null in either slot throws here.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoundBase64Bean> {
        override fun createFromParcel(parcel: Parcel): SoundBase64Bean {
            return SoundBase64Bean(parcel)
        }

        override fun newArray(size: Int): Array<SoundBase64Bean?> {
            return arrayOfNulls(size)
        }
    }


}
