/*
 * Hides the loading indicator on the fragment the view model holds, if one is set.
 */
package com.valronia.home.viewmodel

import com.valronia.home.fragment.Home2Fragment

class DismissLoading(private val viewModel: Home2ViewModel):()-> Unit {

    override fun invoke() {
        viewModel.onJsBridgeFun?.let {
            // Throws ClassCastException unless the holder is a Home2Fragment.
            it as Home2Fragment
            it.dismissLoading()
        }
    }
}
