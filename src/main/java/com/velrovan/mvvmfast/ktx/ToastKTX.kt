/*
 * Toast helpers that forward to Toaster and drop null or empty text, so no blank toast appears.
 * The resource form first resolves its string through StringUtils.
 */
package com.velrovan.mvvmfast.ktx

import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import com.hjq.toast.Toaster

/** Shows a toast; empty text shows nothing. */
fun showToast(msg: String?) {
    if (!msg.isNullOrEmpty()) Toaster.show(msg)
}

/** Shows the string [id] as a toast. */
fun showToast(@StringRes id: Int) = showToast(StringUtils.getString(id))

/** Shows this text as a toast; empty text shows nothing. */
@JvmName("showToastText")
fun String?.showToast() = showToast(this)
