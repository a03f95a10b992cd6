/*
 * Launch activity that decides where the app goes at startup. If the privacy flag stored in MMKV
 * is set, it clears the stored login-page flags and scheme params and starts the X5 and push SDK
 * setup in a coroutine. It then passes the launch intent to the push popup helper and, in the view
 * model's applyBaseUrl callback, routes to the main or login screen and finishes itself. If the
 * flag is not set, it shows a privacy dialog instead. A system notice opened through the push
 * helper becomes a JSON string that is forwarded to the main screen.
 */
package com.valronia.xiaohui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.popup.OnPushParseFailedListener
import com.alibaba.sdk.android.push.popup.PopupNotifyClick
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener
import com.velrovan.mvvmfast.base.ViewModelActivity
import com.velrovan.mvvmfast.utils.getMmkv
import com.velrovan.mvvmfast.utils.saveToMMKV
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.valronia.middleware.R
import com.valronia.middleware.bean.h5.PushDataBean
import com.valronia.middleware.config.Constant
import com.valronia.middleware.dialog.PrivacyAgreementDialog
import com.valronia.middleware.init.initPushSdk
import com.valronia.middleware.init.initQbSdk
import com.valronia.middleware.model.WelcomeViewModel
import com.valronia.xiaohui.databinding.ActivityWelcomeBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Route(path = "/app/welcome")
class WelcomeActivity : ViewModelActivity<WelcomeViewModel, ActivityWelcomeBinding>(),
    PopupNotifyClickListener, OnPushParseFailedListener {

    private val mPopupNotifyClick = PopupNotifyClick(this)
    /**
     * Stays empty until onSysNoticeOpened fills it, and is sent as the "pushData" extra only on
     * the main-screen route, so the login route never carries it.
     */
    private var pushData: String = ""
    override fun beforeViewInit() {
        super.beforeViewInit()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun getData() {

    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        if (getMmkv().decodeBool("agree_to_privacy_agreement", false)) {
            // With Main.immediate, the MMKV resets run before launch returns when this is called
            // on the main thread. The coroutine then suspends on the awaits, so the code after
            // this block does not wait for either SDK setup to finish.
            MainScope().launch(Dispatchers.Main.immediate) {
                // Reset login page flags and scheme params before initializing the SDKs
                saveToMMKV(false, "private_one_key_login_page")
                saveToMMKV(false, "private_password_login_page")
                saveToMMKV(false, "private_quick_login_page")
                saveToMMKV(false, "private_login_page")
                saveToMMKV("", "schemeParams")
                // X5 setup runs on the Default pool while push setup is posted to the main thread.
                // Awaiting both only orders completion inside this coroutine, and the returned
                // strings are discarded.
                listOf(
                    async(Dispatchers.Default) {
                        initQbSdk(application)
                        "initX5"
                    },
                    async(Dispatchers.Main) {
                        initPushSdk(application)
                        "initPush"
                    }).forEach { it.await() }
            }
            // The helper reports back through this class's listener methods: onSysNoticeOpened,
            // onNotPushData and onParseFailed.
            mPopupNotifyClick.onCreate(this, intent)
            viewModel.applyBaseUrl {
                // Replaces the empty scheme params written in the reset above with values read
                // from the current intent.
                saveToMMKV(WelcomeViewModel.getSchemeParams(intent), "schemeParams")
                if (Constant.isLogin) {
                    ARouter.getInstance().build("/app/main")
                        .withTransition(0, 0)
                        .withString("pushData", pushData)
                        .navigation(this, object : NavCallback() {
                            // Finishing only on arrival keeps this screen open until navigation to
                            // the target has succeeded.
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
                } else {
                    ARouter.getInstance().build("/mine/login")
                        .withTransition(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                        .navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
                }
            }
        } else {
            val push = XPopup.Builder(this).dismissOnTouchOutside(false)
                .asCustom(PrivacyAgreementDialog(this@WelcomeActivity) {
                    finish()
                    saveToMMKV(WelcomeViewModel.getSchemeParams(intent), "schemeParams")
                })
            push.show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent, such as getSchemeParams in the
        // applyBaseUrl callback, see the newest one.
        this.intent = intent
        mPopupNotifyClick.onNewIntent(intent)
    }

    override fun onNotPushData(intent: Intent?) {
        Log.d("PushService", "onNotPushData")
    }


    override fun onParseFailed(intent: Intent?) {
        Log.d("PushService", "onParseFailed")
    }


    override fun onSysNoticeOpened(
        title: String?,
        summary: String?,
        extra: MutableMap<String, String>?
    ) {
        Log.d("PushService", "$title----$summary")
        // The summary text fills both the payload and content fields, tagged as "offline".
        pushData =
            GsonUtils.toJson(PushDataBean(payload = summary, title = title, type = "offline", content = summary))
        Log.d("PushService", pushData)
    }
}
