/*
 * A Room entity keyed by a single string id, made Parcelable by hand so that one string is all it
 * writes and reads.
 */
package com.valronia.middleware.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class ArticleEntry(
        @PrimaryKey val id: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ArticleEntry> {
        /**
         * The readString result is forced non-null, so a parcel that holds null in this slot
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel) = ArticleEntry(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ArticleEntry>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }
}
