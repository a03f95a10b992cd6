/*
 * Parcelable holder for a picture preview: a starting page index and the LocalMedia to show. The
 * index int is written first and the media second through writeParcelable. The parcel constructor
 * reads them back in that order.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.luck.picture.lib.entity.LocalMedia

/**
 * 图片预览
 */
@Keep
data class PicIndexBean(
    val index: Int = 0, /*默认第几页数据 */
    val localMedia: LocalMedia = LocalMedia() /*图片数据 */
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(LocalMedia::class.java.classLoader) ?: LocalMedia()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeParcelable(localMedia, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PicIndexBean> {
        override fun createFromParcel(parcel: Parcel): PicIndexBean {
            return PicIndexBean(parcel)
        }

        override fun newArray(size: Int): Array<PicIndexBean?> {
            return arrayOfNulls(size)
        }
    }
}
