/*
 * Defines an object that carries a type string, an OCR count, a message id and a list of file
 * entries through an Android Parcel. Each level writes its fields straight into the one shared
 * parcel, with no per-object header. The matching Parcel constructor reads them back in exactly
 * the same order: outer type, then ocrNum, msg_id, list size, and each entry's three strings. Any
 * change to a write must be mirrored in the constructor, or every later field is misread.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChooseOcrNumPayload(
    val type: String = "",
    val payload: Payload = Payload()
) : Parcelable {
    /**
     * Reads type first, then hands the same parcel to Payload, which continues from the current
     * read position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Payload(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The payload is written inline rather than as a nested Parcelable, so no class name is
        // stored and the reader must already expect a Payload here.
        payload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    data class Payload(
        val ocrNum: Int = 0,
        val msg_id: String = "",
        val arrList: List<FilePayload> = emptyList()
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            mutableListOf<FilePayload>().apply {
                // The count precedes the entries: for two files the writer stores 2 and then six
                // strings, so this loop runs twice; a count of 0 gives an empty list.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(FilePayload(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ocrNum)
            parcel.writeString(msg_id)
            parcel.writeInt(arrList.size)
            arrList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        @Keep
        data class FilePayload(
            val img_url: String? = null,
            val fileName: String = "",
            val id: String = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(img_url)
                parcel.writeString(fileName)
                parcel.writeString(id)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Parcelable.Creator that Android uses to rebuild entries and to allocate typed arrays
             * of them.
             */
            companion object CREATOR : Parcelable.Creator<FilePayload> {
                override fun createFromParcel(parcel: Parcel): FilePayload {
                    return FilePayload(parcel)
                }

                override fun newArray(size: Int): Array<FilePayload?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ChooseOcrNumPayload> {
        override fun createFromParcel(parcel: Parcel): ChooseOcrNumPayload {
            return ChooseOcrNumPayload(parcel)
        }

        override fun newArray(size: Int): Array<ChooseOcrNumPayload?> {
            return arrayOfNulls(size)
        }
    }
}
