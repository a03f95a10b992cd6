package com.valronia.middleware.activity

import android.util.Log
import com.velrovan.mvvmfast.utils.saveToMMKV
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils as Utils
import com.valronia.middleware.bean.H5InputUrl
import com.valronia.middleware.config.Constant
import com.lxj.xpopup.interfaces.OnConfirmListener

class EnvConfigActivityListener(
    private val activity: EnvConfigActivity,
    private val url: String,
    private val pictureUrl: String,
    private val dataList: List<H5InputUrl>
) :
    OnConfirmListener {
    /**
     * Runs after the save succeeds.
     */
    override fun onConfirm() {
        activity.viewModel.saveEnvConfig(url, pictureUrl, dataList) {
            Log.e("www", activity.envList[if (activity.pos == -1) 0 else activity.pos])
            // Later read back by EnvConfigActivity to set pos.
            activity.envList[if (activity.pos == -1) 0 else activity.pos].saveToMMKV("current_env")
            // Login is cleared and all screens except the newest are closed before the welcome
            // page opens, so the app starts again under the new addresses.
            Constant.cleanLoginInfo()
            Utils.finishAllActivitiesExceptNewest()
            ARouter.getInstance().build("/app/welcome").navigation()
        }
    }
}
