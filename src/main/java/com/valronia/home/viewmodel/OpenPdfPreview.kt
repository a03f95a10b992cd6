package com.valronia.home.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import com.valronia.home.fragment.HomeVebViewFragment

class OpenPdfPreview(
    private val model: HomeVebVIewViewModel
) : (String) -> Unit {
    /**
     * The loading indicator is hidden before routing so it is not left showing behind the preview.
     */
    override fun invoke(path: String) {
        (model.onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()

        ARouter.getInstance().build("/middleware/pdf/preview")
            .withString("path", path)
            .navigation()
    }
}
