package com.valronia.home.viewmodel

import android.content.Intent

import com.valronia.home.fragment.HomeVebViewFragment

class OpenPdfPickerAction(
    private val model: HomeVebVIewViewModel
) : () -> Unit {
    /**
     * If onJsBridgeFun is null, nothing is launched; the result reaches the fragment under request
     * code 1008.
     */
    override fun invoke() {
        val selectPdf = Intent(Intent.ACTION_GET_CONTENT)
        selectPdf.type = "application/pdf"
        // Several PDFs may be chosen at once, so the result can carry multiple URIs.
        selectPdf.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // 1008: request code for the PDF picker result
        (model.onJsBridgeFun as HomeVebViewFragment?)?.startActivityForResult(
            selectPdf,
            1008
        )
    }
}
