/*
 * Carries a keyword list mapped by Gson from a keywords JSON array and flattens it into a Parcel
 * as a count followed by each KeyWord's fields inline. The list's CREATOR reads the count and
 * rebuilds that many entries through KeyWord's own CREATOR, so both sides must keep the same field
 * order.
 */
package com.valronia.middleware.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 关键词 列表
 */
@Keep
data class KeyWordList(
    @SerializedName("keywords")
    val keywords: ArrayList<KeyWord> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(keywords.size)
            keywords.forEach {
                // Calls KeyWord's writeToParcel directly, so no class name is written and the
                // reader must treat every entry as a KeyWord.
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    data class KeyWord(
        /** 物理id*/
        @SerializedName("id")
        val id: Int = 0,
        /** 关键词*/
        @SerializedName("keyword")
        val keyword: String = "",
        /** 匹配到的展示用*/
        @SerializedName("keyword_highlight")
        var keywordHighlight: ArrayList<String> = arrayListOf()
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(id)
                writeString(keyword)
                writeStringList(keywordHighlight)
            }
        }


        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<KeyWord> {
            override fun createFromParcel(parcel: Parcel): KeyWord {
                // Reads id, keyword, then the highlight list in write order; a null keyword or
                // list throws.
                return KeyWord(parcel.readInt(), parcel.readString()!!, parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<KeyWord?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<KeyWordList> {
        override fun createFromParcel(parcel: Parcel): KeyWordList {
            return KeyWordList().apply {
                // Example: two keywords give count 2, then id, keyword and highlights for each, so
                // the loop runs twice; a count of 0 leaves the list empty.
                val count = parcel.readInt()
                repeat(count) {
                    keywords.add(KeyWord.createFromParcel(parcel))
                }
            }
        }

        override fun newArray(size: Int): Array<KeyWordList?> {
            return arrayOfNulls(size)
        }
    }
}
