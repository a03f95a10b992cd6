/*
 * Opens the system content picker for PDF files from the fragment the view model holds, so the
 * result returns to that fragment.
 */
package com.valronia.home.viewmodel

import android.content.Intent
import com.valronia.home.fragment.Home2Fragment

class PickPdfFile(private val viewModel: Home2ViewModel):()->Unit {
    override fun invoke() {
        val intent1 = Intent(Intent.ACTION_GET_CONTENT)
        intent1.type = "application/pdf"
        // Lets the user pick several files at once.
        intent1.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        val onJsBridgeFun = viewModel.onJsBridgeFun
        // If no fragment is held, no picker opens and nothing is reported.
        if (onJsBridgeFun!=null){
            (onJsBridgeFun as Home2Fragment).startActivityForResult(intent1,1008)

        }
    }

}
