package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.FileBean

/**
 * Passes the uploaded FileBean to callback unchanged.
 */
class UploadFileSuccessHandler(private val callback: (FileBean) -> Unit) : (FileBean) -> Unit {
    override fun invoke(data: FileBean) = callback(data)
}
