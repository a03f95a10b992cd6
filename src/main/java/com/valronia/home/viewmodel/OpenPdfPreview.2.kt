package com.valronia.home.viewmodel

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 打开pdf预览
 */
internal class OpenPdfPreview(
	private val model: HomeViewModel
) : (String) -> Unit {

    override fun invoke(path: String) {
	    // Loading is hidden first so it isn't left showing once the preview opens.
	    model.onJsBridgeFun?.jsDismissLoading()
	    ARouter.getInstance().build("/middleware/pdf/preview").withString("path", path).navigation()
    }
}
