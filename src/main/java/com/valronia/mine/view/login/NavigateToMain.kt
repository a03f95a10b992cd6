/*
 * Success callback for saving gender info that ignores the empty payload, opens the main screen
 * with a fade, and finishes the gender screen.
 */
package com.valronia.mine.view.login

import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.network.entity.EmptyData
import com.valronia.middleware.R
import com.valronia.middleware.utils.navigationWithFinish

internal class NavigateToMain(private val activity: GenderSelectionActivity) : suspend (EmptyData) -> Unit {
    override suspend fun invoke(data: EmptyData) {
        ARouter.getInstance().build("/app/main").withTransition(R.anim.fade_in, R.anim.fade_out)
            .navigationWithFinish(activity)
    }
}
