package com.valronia.home.viewmodel

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

/**
 * 打开扫码页面
 */
internal class OpenScanPage : () -> Unit {

    override fun invoke() {
		// Navigation starts from the current top activity, so the scan page opens above whatever
		// screen is showing.
		val activity: Activity = Utils.getTopActivity()
        ARouter.getInstance().build("/middleware/activity/scan")
                .withTransition(com.valronia.middleware.R.anim.fade_in, com.valronia.middleware.R.anim.fade_out)
                .withBoolean("isInput", false)
                .navigation(activity)
    }
}
