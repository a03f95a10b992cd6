/*
 * Deferred action that downloads the captured url through the view model, using the activity on
 * top when it runs.
 */
package com.valronia.home.viewmodel

import com.velrovan.mvvmfast.utils.Utils

class DownloadPdf(private val viewModel: Home2ViewModel,private val url:String):()->Unit {
    override fun invoke() {
        val topActivity = Utils.getTopActivity()
        viewModel.downloadFile(url,topActivity, viewModel.jsBridgeView )

    }

}
