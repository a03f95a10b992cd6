/*
 * The agreement screen, built on AppBaseActivity, so binding exists by initView; it loads nothing
 * in initData or getData. Agreeing writes true to MMKV before opening the login route with a fade
 * transition.
 */
package com.valronia.xiaohui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.valronia.middleware.R
import com.valronia.middleware.dialog.PrivacyAgreementDialog
import com.valronia.middleware.utils.navigationWithFinish
import com.velrovan.mvvmfast.base.AppBaseActivity
import com.velrovan.mvvmfast.utils.saveToMMKV
import com.valronia.xiaohui.databinding.ActivityPrivacyAgreementBinding

/**
 * The user agreement and privacy policy as a page: agreeing stores it and opens the login page,
 * which closes this one; refusing closes it.
 */
@Route(path = "/app/privacy_agree")
class PrivacyAgreementActivity : AppBaseActivity<ActivityPrivacyAgreementBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Reuses PrivacyAgreementDialog's helper to fill the two description views.
        PrivacyAgreementDialog.showPrivacyTexts(binding.tvDesc2, binding.tvDesc3)
        // Global debouncing shares one 300 ms window across all debounced views, so a quick second
        // tap on either button is ignored.
        ClickUtils.applyGlobalDebouncing(binding.sbRefuse, 300L) {
            finish()
        }
        ClickUtils.applyGlobalDebouncing(binding.sbAgree, 300L) {
            // Refusing never writes this key, so whatever it held before stays.
            true.saveToMMKV("agree_to_privacy_agreement")
            ARouter.getInstance().build("/mine/login")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigationWithFinish(this)
        }
    }

    override fun initData() {}

    override fun getData() {}
}
