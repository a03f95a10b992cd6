/*
 * Pairs an emoji string with an int image value. Gson reads and writes it under the keys `emoji`
 * and `image`, and it can also pass through a Parcel.
 */
package com.valronia.widget.emoji

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EmojiData(
    @SerializedName("emoji")
    var emoji: String,
    @SerializedName("image")
    var image: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(emoji)
        out.writeInt(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EmojiData> {
        override fun createFromParcel(parcel: Parcel): EmojiData {
            // Reads in the same order writeToParcel writes, string then int. The `!!` holds
            // because emoji is never null when written.
            return EmojiData(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<EmojiData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmojiData> = Creator()
    }
}
