package com.valronia.home.viewmodel

/**
 * 结束加载中
 */
internal class DismissLoadingBeforePdf(
	private val model: HomeViewModel
) : () -> Unit {

    override fun invoke() {
    	// Does nothing when no listener is attached to the view model.
    	model.onJsBridgeFun?.jsDismissLoading()
    }
}
