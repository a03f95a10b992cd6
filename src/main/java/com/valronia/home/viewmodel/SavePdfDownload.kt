package com.valronia.home.viewmodel

import android.app.Activity
import com.blankj.utilcode.util.Utils

/**
 * 开始下载pdf
 */
internal class SavePdfDownload(
	private val model: HomeViewModel,
	private val url: String
) : () -> Unit {

    override fun invoke() {
		// The download runs from the top activity, and results reach H5 through the bridge view.
		val activity: Activity = Utils.getTopActivity()
	    model.downloadFile(url, activity,model.jsBridgeView)
    }
}
