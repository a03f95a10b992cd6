package com.valronia.middleware.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class FileUrlEntry(
        @PrimaryKey(autoGenerate = true) val id: Long,
        var url: String,
        var name: String?,
        var isApply: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FileUrlEntry> {
        /**
         * name is the only nullable field, so it alone is read without a non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = FileUrlEntry(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FileUrlEntry>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(url)
        out.writeString(name)
        // isApply travels as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (isApply) 1 else 0)
    }
}
