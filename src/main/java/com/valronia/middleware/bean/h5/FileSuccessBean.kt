/*
 * Parcelable result record in which every field except code defaults to an empty string.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FileSuccessBean(
        val name: String = "",
        val img_url: String = "",
        val code:Int ,
        val id: String = ""
):Parcelable{

}
