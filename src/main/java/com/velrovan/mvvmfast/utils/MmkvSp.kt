/*
 * Key-value helpers over MMKV's default instance. initMMKV must run on the Application before any
 * other call here. After that, values are written by type, read back as strings, removed, or
 * stored as a Gson JSON list.
 */
package com.velrovan.mvvmfast.utils

import android.app.Application
import android.os.Parcelable
import com.tencent.mmkv.MMKV

fun Application.initMMKV() {
    MMKV.initialize(this)
}

fun getMmkv(): MMKV = MMKV.defaultMMKV()

/** Stores a Boolean, Int, Long, Float, String or Parcelable under [key]; null removes the key. */
fun saveToMMKV(value: Any?, key: String) {
    val mmkv = getMmkv()
    // A String, a Double or any other type falls to the else branch and is stored as its
    // toString() text. So saving 2.5 stores the string "2.5".
    when (value) {
        // Removing the key on null means a later getString(key) finds no entry instead of an old
        // value.
        null -> mmkv.remove(key)
        is Boolean -> mmkv.encode(key, value)
        is Int -> mmkv.encode(key, value)
        is Long -> mmkv.encode(key, value)
        is Float -> mmkv.encode(key, value)
        is Parcelable -> mmkv.encode(key, value)
        else -> mmkv.encode(key, value.toString())
    }
}

/**
 * Both this receiver form and the two-argument function compile to saveToMMKV(Object, String) on
 * the JVM, so this one needs its own JVM name to avoid a clash.
 */
@JvmName("saveValueToMMKV")
fun Any?.saveToMMKV(key: String) = saveToMMKV(this, key)

fun getString(key: String): String? = getMmkv().decodeString(key)

fun cleanMMKV(key: String) = getMmkv().remove(key)

fun saveParcelable(value: Parcelable, key: String) {
    getMmkv().encode(key, value)
}

/** Stores [list] under [key] as Gson JSON, the form Constant reads TAB_LIST in. */
fun <T : Parcelable> saveParcelableList(list: List<T>, key: String) {
    getMmkv().encode(key, GsonUtil.gson().toJson(list))
}
