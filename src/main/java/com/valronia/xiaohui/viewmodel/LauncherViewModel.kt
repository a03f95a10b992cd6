/*
 * Adds to HomeViewModel three back-key states set from the page's bridge calls; isCloseWebView,
 * overridden here, sets one of them.
 */
package com.valronia.xiaohui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valronia.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The H5 container page's view model: the bridge calls of the main page, and what the page says
 * about leaving it.
 */
class LauncherViewModel : HomeViewModel() {
    /** The page asked to close the container (rnGoBack). */
    val goBack = MutableLiveData(false)

    /** False while the page handles the back key itself (it said isCanBack false). */
    val isNormalBackFlow = MutableStateFlow(true)

    /** The page said the back key closes the container. */
    val isCloseWebViewFlow = MutableStateFlow(false)

    override fun isCloseWebView(data: String) {
        // toBoolean is true only for "true" in any letter case: "TRUE" gives true, while "1", ""
        // or "yes" give false. A StateFlow skips a value equal to its current one, so repeats do
        // not re-emit.
        isCloseWebViewFlow.value = data.toBoolean()
    }

    /** Marks the screen that hosts the page. */
    interface OnJsBridgeFun
}
