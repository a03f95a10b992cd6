/*
 * Parcelable holder of a URL, a title and an isShowTitle flag that defaults to false.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class JsThirdPage(val thirdUrl: String = "", val title: String = "", val isShowTitle:Boolean=false) :Parcelable{

}
