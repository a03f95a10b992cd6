package com.valronia.middleware.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class BaseUrlEntry(
        @PrimaryKey(autoGenerate = true) val id: Long,
        var url: String,
        var name: String?,
        var isApply: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BaseUrlEntry> {
        /**
         * This reads id, url, name and then the flag, in the same order writeToParcel writes them.
         * Changing the order on one side only makes every later field misread.
         */
        override fun createFromParcel(parcel: Parcel) = BaseUrlEntry(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<BaseUrlEntry>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(url)
        out.writeString(name)
        // The boolean is written as an int, 1 or 0. Any nonzero int reads back as true.
        out.writeInt(if (isApply) 1 else 0)
    }
}
