/*
 * Holds a user's token, ids, state and flags, read from and written to JSON by Gson under the
 * SerializedName keys, and parcelable between Android components.
 */
package com.valronia.middleware.bean

import com.velrovan.mvvmfast.utils.Utils
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps
 * defaults, including appVersion from Utils, for keys absent from the JSON.
 */
@Keep
@Parcelize
data class UserData(
    @SerializedName("token")
    var token: String = "",
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("user_state")
    var userState: Int = 0,
    @SerializedName("register")
    var register: Boolean = false,
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("privilege")//权限
    var privilege: Int = 0,
    @SerializedName("patient_seq_no")//当前所选用户chi情报
    var patient_seq_no: Int = 0,
    @SerializedName("patient_id")
    var patientId: String = "",
    @SerializedName("times")
    var times: Long = 0,
    @SerializedName("appVersion")
    var appVersion: String = Utils.getAppVersionName(),
    @SerializedName("user_archive_id")//就诊情报
    var userArchiveId:Int = 0,
    @SerializedName("need_record")//需要未离院患者情报
    var needRecord:Boolean = false,
    @SerializedName("is_invited")//会诊
    var isInvited:Boolean? = null
) : Parcelable
