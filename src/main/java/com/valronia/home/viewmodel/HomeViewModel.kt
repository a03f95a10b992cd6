package com.valronia.home.viewmodel

import android.content.Intent

@Suppress("DEPRECATION")
class HomeViewModel : BaseViewModel() {

    /**
     * Callbacks the hosting screen implements so bridge actions can drive its own UI.
     */
    interface OnJsBridgeFun {
        fun jsGetPdf(urlIntent: Intent)
        fun jsDismissLoading()
        fun jsShowLoading()
        fun isCanBack(canBack: Boolean)
    }
}
