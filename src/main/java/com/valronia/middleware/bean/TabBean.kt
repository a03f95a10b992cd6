/*
 * Describes a tab by name, url, suffix and position, parcelable between components.
 */
package com.valronia.middleware.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * unEdit is recomputed from index on each read and is not parceled.
 */
@Keep
@Parcelize
data class TabBean(
    var name:String = "",
    var url:String = "",
    var suffix:String = "",
    var index:Int = 0
) : Parcelable {

    // The first two tabs cannot be edited
    val unEdit: Boolean
        get() = index == 0 || index == 1

}
