/*
 * A no-argument callback that asks the model's bridge fragment to close its loading indicator.
 */
package com.valronia.home.viewmodel

import com.valronia.home.fragment.Home2Fragment

/**
 * 关闭loading
 */
class Home2ViewModelSharePdfToWxDismiss(private val model: Home2ViewModel) : () -> Unit {

    /**
     * If onJsBridgeFun is null, nothing happens; any other non-Home2Fragment value makes the cast
     * throw.
     */
    override fun invoke() {
        (model.onJsBridgeFun as Home2Fragment?)?.dismissLoading()
    }

}
