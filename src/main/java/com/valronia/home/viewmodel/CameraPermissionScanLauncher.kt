package com.valronia.home.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.utils.Utils

object CameraPermissionScanLauncher : () -> Unit {
    override fun invoke() {
        // The top activity is passed to navigation so ARouter can play the fade transition from
        // that activity.
        val currentActivity = Utils.getTopActivity()
        ARouter.getInstance().build("/middleware/activity/scan")
            .withTransition(com.valronia.middleware.R.anim.fade_in, com.valronia.middleware.R.anim.fade_out)
            .withBoolean("isInput", false)
            .navigation(currentActivity)
    }
}
