package com.valronia.home.viewmodel

import com.velrovan.mvvmfast.utils.Utils

class PdfSaveAction(
    private val model: HomeVebVIewViewModel,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        // The top activity is read when this runs, not at construction.
        val topActivity = Utils.getTopActivity()
        model.downloadFile(url, topActivity, model.jsBridgeView)
    }
}
