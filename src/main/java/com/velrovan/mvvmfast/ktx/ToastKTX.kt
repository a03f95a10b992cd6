package com.velrovan.mvvmfast.ktx

import com.hjq.toast.Toaster

/** Shows a toast; empty text shows nothing. */
fun showToast(msg: String?) {
    if (!msg.isNullOrEmpty()) Toaster.show(msg)
}
