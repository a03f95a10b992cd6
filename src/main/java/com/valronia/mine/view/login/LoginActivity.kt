/*
 * Phone and captcha login screen. Observers on LoginViewModel's textSize and codeTextSize enable
 * the login button only when textSize is 11 and the code length is not zero. CaptchaViewModel's
 * captchaStatus starts a 60-second countdown, and LoginActivityCountDownListener mirrors that
 * countdown onto the captcha button. Pressing login needs the agreement checkbox and a matching
 * phone pattern, then chains authLogin and vipQuery on the OneKeyLoginViewModel and sets the
 * user's privilege. Invited users go straight to loginSuccess; others first pass through
 * InvitationDialog. loginSuccess saves the user, binds the phone as the push account and leaves
 * for the main screen.
 */
package com.valronia.mine.view.login

import com.velrovan.mvvmfast.utils.Utils
import android.content.res.Resources
import android.os.Bundle
import android.view.animation.AnimationUtils

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.velrovan.mvvmfast.base.ViewModelActivity
import com.velrovan.mvvmfast.base.ViewModelFactory
import com.velrovan.mvvmfast.glide.GlideUtil
import com.velrovan.mvvmfast.ktx.netCatch
import com.velrovan.mvvmfast.ktx.next
import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.ktx.started
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.alibaba.sdk.android.push.CommonCallback
import com.valronia.middleware.bean.UserData
import com.valronia.middleware.config.Constant
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.utils.RxActivityTool
import com.valronia.middleware.utils.navigationWithFinish
import com.valronia.mine.R
import com.valronia.mine.databinding.ActivityLoginBinding
import com.valronia.mine.view.login.dialog.InvitationDialog
import com.valronia.mine.view.login.model.CaptchaViewModel
import com.valronia.mine.view.login.model.LoginViewModel
import com.valronia.mine.view.login.model.OneKeyLoginViewModel
import com.lxj.xpopup.XPopup

/**
 * Opened by ARouter through this path; the inject call fills quick and h5Path from that
 * navigation's extras.
 */
@Route(path = "/mine/login")
class LoginActivity : ViewModelActivity<OneKeyLoginViewModel, ActivityLoginBinding>(),
    OnNetworkStatusChangedListener {
    /**
     * Created on first use with this activity as owner, so the same instance is returned for the
     * activity's lifetime; the requests for login itself go through the generic viewModel instead.
     */
    private val loginViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[LoginViewModel::class.java]
    }
    private val captchaViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[CaptchaViewModel::class.java]
    }
    /**
     * Phone number recorded the last time textSize reached 11; the next time, it decides whether a
     * running countdown belongs to a different number.
     */
    private var lastPhone = ""

    @JvmField
    var quick = true

    /**
     * h5地址
     */
    @JvmField
    var h5Path = ""

    /**
     * inject runs first so later setup sees the navigation extras; this network listener
     * registration is paired with the unregister in onDestroy.
     */
    override fun beforeViewInit() {
        super.beforeViewInit()
        ARouter.getInstance().inject(this)
        Utils.finishAllActivitiesExceptNewest()
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun initData() {
        // Any textSize other than 11 disables both buttons; exactly 11 re-evaluates the captcha
        // and login buttons from the current phone text.
        loginViewModel.textSize.observe(this) {
            if (it == 11) {
                val phoneNumber = binding.editPhone.text.toString()

                //判断电话号码是否相同，相同不作处理，不相同直接清空倒计时
                if (binding.textCountDown.text.isEmpty()) {//未开始
                    binding.sbGetCaptcha.setTextColor(Utils.getColor(R.color.color_currency));
                    binding.sbGetCaptcha.isEnabled = true
                    binding.sbGetCaptcha.text = Utils.getString(R.string.get_verification_code)
                } else {
                    if (lastPhone != phoneNumber) {//关闭
                        // A countdown started for another number is cancelled, and the button is
                        // reset just as in the not-started case.
                        binding.textCountDown.cancel()
                        binding.sbGetCaptcha.setTextColor(Utils.getColor(R.color.color_currency));
                        binding.sbGetCaptcha.isEnabled = true
                        binding.sbGetCaptcha.text = Utils.getString(R.string.get_verification_code)
                    }
                }
                // Recorded only when textSize is 11, so lastPhone always holds the last number
                // seen at that length.
                lastPhone = phoneNumber

                // A null codeTextSize also counts as not zero here, while the codeTextSize
                // observer treats null as 0.
                binding.sbLogin.isEnabled =
                    (loginViewModel.codeTextSize.value != 0)
                if (loginViewModel.codeTextSize.value != 0) {
                    binding.sbLogin.setTextColor(Utils.getColor(R.color.white))
                } else {
                    binding.sbLogin.setTextColor(Utils.getColor(R.color.white70))
                }
            } else {
                // A running countdown is not cancelled here; only the button is greyed out and
                // disabled.
                binding.sbGetCaptcha.setTextColor(Utils.getColor(R.color.color_C9BEFF));
                binding.sbGetCaptcha.isEnabled = false

                binding.sbLogin.isEnabled = false
                binding.sbLogin.setTextColor(Utils.getColor(R.color.white70))
            }
        }
        // Counterpart of the textSize check: login needs a code length above 0 and textSize
        // exactly 11, e.g. lengths 4 and 11 enable it, 4 and 10 do not.
        loginViewModel.codeTextSize.observe(this) {
            if ((it ?: 0) > 0) {
                binding.sbLogin.isEnabled = (loginViewModel.textSize.value == 11)
                if (loginViewModel.textSize.value == 11) {
                    binding.sbLogin.setTextColor(Utils.getColor(R.color.white))
                } else {
                    binding.sbLogin.setTextColor(Utils.getColor(R.color.white70))
                }
            } else {
                binding.sbLogin.isEnabled = false
                binding.sbLogin.setTextColor(Utils.getColor(R.color.white70))
            }
        }
        // true starts the 60-second countdown, and the countdown listeners then drive the button;
        // false restores the button so the user can request again.
        captchaViewModel.captchaStatus.observe(this) {
            if (it) {
                binding.textCountDown.startCountDown(60L)
            } else {
                binding.sbGetCaptcha.setTextColor(Utils.getColor(R.color.color_currency));
                binding.sbGetCaptcha.isEnabled = true
                binding.sbGetCaptcha.text = Utils.getString(R.string.get_verification_code)
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitleName("登录")
        // Handing both extra view models to the base class's UI-change handling also creates them
        // here.
        registerUIChange(loginViewModel)
        registerUIChange(captchaViewModel)
        // Id 0 selects the LoginActivity branch of the shared touch listener, so the target passed
        // must be this activity.
        binding.tvName.setOnTouchListener(LoginActivityTouchListener(0, this@LoginActivity))
        // Each setClickSpan applies to the text appended just before it, so each bracketed title
        // opens its own web page.
        with(SpanUtils.with(binding.tvReadAgree)) {
            append("我已阅读并同意呦呦")
            append("《用户协议》")
            setClickSpan(ColorUtils.getColor(R.color.color_currency), false) {
                RxActivityTool.skipWebViewActivity(H5Url.USER_PROTOCOL, title = "用户协议")
            }
            append("《隐私政策》")
            setClickSpan(ColorUtils.getColor(R.color.color_currency), false) {
                RxActivityTool.skipWebViewActivity(H5Url.PRIVACY_PROTOCOL, title = "隐私政策")
            }
            create()
        }
        // Radius is 16 dp converted with the system density, e.g. 16 × 3.0 = 48 px on a density-3
        // screen.
        GlideUtil.getInstance().loadUrlRadius(
            binding.tvName,
            R.mipmap.icon_logo2,
            (16.toFloat() * Resources.getSystem().displayMetrics.density).toInt(),
            R.mipmap.icon_logo
        )
        //隐私强提醒
        binding.checkView.isChecked = Constant.isCheckPrivacy
        binding.checkLayout.setOnClickListener {
            // This flag is global, and the checkbox only mirrors it, from the moment the page
            // opens. The login button reads checkView.isChecked, not the flag.
            Constant.isCheckPrivacy = !Constant.isCheckPrivacy
            binding.checkView.isChecked = Constant.isCheckPrivacy
        }
        binding.editPhone.addTextChangedListener(loginViewModel.textWatch)
        binding.editVerificationCode.addTextChangedListener(loginViewModel.codeTextWatch)
        // Taps within 300 ms are debounced. The number must be 1, an allowed second and third
        // digit, then eight digits: 13812345678 passes, and 12012345678 fails at "12".
        Utils.applyGlobalDebouncing(binding.sbGetCaptcha, 300L) {
            if (Utils.isMatch(
                    "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$",
                    binding.editPhone.text.toString()
                )
            ) {
                captchaViewModel.sendCaptcha(binding.editPhone.text.toString())
            } else {
                showToast(R.string.please_enter_correct_phone_number)
            }
        }
        binding.textCountDown.run {
            setNormalText(Utils.getString(R.string.to_obtain))
            setCountDownText("", "秒后重新获取")
            setNormalText("")
            setCloseKeepCountDown(false)
            setCountDownClickable(false)
            setShowFormatTime(false)
            // One listener class serves start, finish and tick, with a separate instance for each,
            // and each instance holds this activity.
            setOnCountDownFinishListener(LoginActivityCountDownListener(this@LoginActivity))
            setOnCountDownStartListener(LoginActivityCountDownListener(this@LoginActivity))
            setOnCountDownTickListener(LoginActivityCountDownListener(this@LoginActivity))
        }
        // Checks run in order: agreement box, then phone pattern, then the two requests, and each
        // failing step ends with a toast.
        binding.sbLogin.setOnClickListener {
            if (binding.checkView.isChecked) {//判断是否勾选隐私政策
                val phoneNumber = binding.editPhone.text.toString()
                if (Utils.isMatch(
                        "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$",
                        phoneNumber
                    )
                ) {
                    started {
                        val phone =
                            binding.editPhone.text.toString()
                        val captcha = binding.editVerificationCode.text.toString()
                        // netCatch toasts each request's error message. vipQuery sits inside
                        // authLogin's next, so it runs with the token that login returned.
                        viewModel.authLogin(phone, captcha)
                            .netCatch { message.showToast() }
                            .next { data ->
                                viewModel.vipQuery(data.token)
                                    .netCatch { message.showToast() }
                                    .next {
                                        // The first entry with memberType 1 decides: if it is
                                        // valid, privilege is 2, otherwise 1; an empty list gives
                                        // 1.
                                        data.privilege = if (it.firstOrNull { bean -> bean.memberType == 1 }?.valid == true) 2 else 1
                                        // Only isInvited == true logs in directly; false and null
                                        // both show the invitation dialog.
                                        if (data.isInvited == true) {
                                            loginSuccess(this@LoginActivity, data)
                                        } else {
                                            // Outside taps and back do not close this dialog; its
                                            // callback runs the same loginSuccess as the invited
                                            // path.
                                            XPopup.Builder(this@LoginActivity).enableDrag(true)
                                                .isDestroyOnDismiss(false)
                                                .isDismissOnTouchOutside(false)
                                                .isDismissOnBackPressed(false)
                                                .moveUpToKeyboard(true)
                                                .asCustom(
                                                    InvitationDialog(
                                                        this@LoginActivity,
                                                        data.token
                                                    ) {
                                                        loginSuccess(this@LoginActivity, data)
                                                    }
                                                ).show()
                                        }
                                    }

                            }
                    }
                } else {
                    showToast(R.string.please_enter_correct_phone_number)
                }
            } else {
                "请先签署协议".showToast()
                // With the box unticked nothing is sent; the toast, the hidden keyboard and the
                // shake point the user to the agreement row.
                Utils.hideSoftInput(this)
                binding.llAgreement.startAnimation(
                    AnimationUtils.loadAnimation(
                        binding.llAgreement.context,
                        com.valronia.middleware.R.anim.amin_input_shake
                    )
                )
            }
        }
        //显示打开显示键盘
        Utils.showSoftInput(binding.editVerificationCode)
        Utils.showSoftInput(binding.editPhone)
    }

    /**
     * The user is saved before the push binding and navigation. The push account is the phone
     * number, and its result is only logged, so a failed bind does not stop the switch to
     * /app/main.
     */
    private fun loginSuccess(activity: LoginActivity, data: UserData) {
        Constant.saveUser(data)
        //绑定设备
        val phone = data.phone
        PushServiceFactory.getCloudPushService().bindAccount(phone, object : CommonCallback {
            override fun onSuccess(response: String) {
                LogUtils.d("bindAccount", response)
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                LogUtils.e("bindAccount", errorCode, errorMessage)
            }
        })
        ARouter.getInstance().build("/app/main").withTransition(
            com.valronia.middleware.R.anim.fade_in,
            com.valronia.middleware.R.anim.fade_out
        ).navigationWithFinish(activity)
    }

    /**
     * Left empty; this screen requests nothing until the user acts.
     */
    override fun getData() {

    }

    override fun enableBack(): Boolean {
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Removes the listener registered in beforeViewInit before the base teardown runs.
     */
    override fun onDestroy() {
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroy()
    }

    /**
     * Required by the network listener interface; both callbacks do nothing here.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {

    }

    override fun onDisconnected() {
    }
}
