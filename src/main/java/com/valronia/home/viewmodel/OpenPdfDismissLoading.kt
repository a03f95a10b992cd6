/*
 * Callback that hides the web-view fragment's loading indicator; a null bridge owner skips the
 * call.
 */
package com.valronia.home.viewmodel

import com.valronia.home.fragment.HomeVebViewFragment

class OpenPdfDismissLoading(
    private val model: HomeVebVIewViewModel
) : () -> Unit {
    override fun invoke() {
        (model.onJsBridgeFun as HomeVebViewFragment?)?.dismissLoading()
    }
}
