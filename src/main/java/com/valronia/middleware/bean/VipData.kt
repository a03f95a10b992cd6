/*
 * Holds a member type and validity flag mapped from JSON by Gson, parcelable between components.
 */
package com.valronia.middleware.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VipData(
    @SerializedName("member_type")
    var memberType:Int = 0,
    @SerializedName("valid")
    var valid:Boolean = false
) : Parcelable
