/*
 * Shows a centred privacy-consent dialog whose refuse and agree buttons are debounced. dismiss is
 * overridden so that any dismissal, by the refuse button or otherwise, reports a refusal through
 * onRefuse. Agreeing clears Constant.isCheckPrivacy, stores consent in MMKV, starts SDK setup in a
 * coroutine and opens the login route, without dismissing the dialog. The companion's
 * showPrivacyTexts builds the styled agreement and disclaimer text and can be used by other
 * screens.
 */
package com.valronia.middleware.dialog

import com.velrovan.mvvmfast.utils.Utils
import android.content.Context
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.base.dialog.BaseCenterDialog
import com.velrovan.mvvmfast.utils.saveToMMKV
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.valronia.middleware.R
import com.valronia.middleware.config.Constant
import com.valronia.middleware.databinding.DialogPrivacyAgreementLayoutBinding
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.init.initPushSdk
import com.valronia.middleware.init.initQbSdk
import com.valronia.middleware.utils.RxActivityTool

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PrivacyAgreementDialog(
    var mContext: Context,
    val onRefuse: () -> Unit
) : BaseCenterDialog<DialogPrivacyAgreementLayoutBinding>(mContext) {
    /**
     * onRefuse runs after the base dismiss, on every dismissal.
     */
    override fun dismiss() {
        super.dismiss()
        onRefuse.invoke()
    }

    override fun onCreate() {
        super.onCreate()
        //隐私政策富文本内容
        showPrivacyTexts(binding.tvDesc2, binding.tvDesc3)

        // This is global debouncing, so a click is ignored if any globally debounced view was
        // clicked within the last 300 ms.
        ClickUtils.applyGlobalDebouncing(binding.sbRefuse, 300L) {
            dismiss()
        }
        ClickUtils.applyGlobalDebouncing(binding.sbAgree, 300L) {

            Constant.isCheckPrivacy = false

            true.saveToMMKV("agree_to_privacy_agreement")

            initSDK()

            // The route opens with fade transitions from mContext while the dialog stays open.
            ARouter.getInstance().build("/mine/login").withTransition(
                R.anim.fade_in,
                R.anim.fade_out
            ).navigation(mContext)
        }
    }

    // Resets the login-page privacy flags and starts the X5 and push SDKs in parallel
    private fun initSDK() {
        // Main.immediate runs the MMKV writes at once when already on the main thread; initSDK
        // itself returns without waiting.
        MainScope().launch(Dispatchers.Main.immediate) {
            val list = mutableListOf<Deferred<String>>()
            false.saveToMMKV("private_one_key_login_page")
            false.saveToMMKV("private_password_login_page")
            false.saveToMMKV("private_quick_login_page")
            false.saveToMMKV("private_login_page")
            "".saveToMMKV("schemeParams")
            // Both async blocks start before either is awaited, so X5 setup on a background thread
            // overlaps push setup on the main thread.
            list.add(
                async(Dispatchers.Default) {
                    // The top activity is looked up when the block runs, not when initSDK is
                    // called.
                    initQbSdk(Utils.getTopActivity().application)
                    "initX5"
                }
            )
            list.add(
                async(Dispatchers.Main) {
                    initPushSdk(Utils.getTopActivity().application)
                    "initPush"
                }
            )
            // The returned strings are discarded, and the coroutine ends only when both tasks
            // finish.
            list.forEach {
                it.await()
            }
        }
    }

    companion object {
        /** The agreement text with its two links, and the medical disclaimer. */
        fun showPrivacyTexts(agreement: TextView, disclaimer: TextView) {
            // Each setBold and setClickSpan applies to the most recent append; the two links use
            // the accent colour without underline, and create() puts the result into the view.
            SpanUtils.with(agreement)
                .append("我已阅读并同意呦呦")
                .append("《用户协议》")
                .setBold()
                .setClickSpan(ColorUtils.getColor(R.color.color_currency_deep), false) {
                    RxActivityTool.skipWebViewActivity(H5Url.USER_PROTOCOL, title = "用户协议")
                }
                .append("和").append("《隐私政策》")
                .setBold()
                .setClickSpan(ColorUtils.getColor(R.color.color_currency_deep), false) {
                    RxActivityTool.skipWebViewActivity(H5Url.PRIVACY_PROTOCOL, title = "隐私政策")
                }
                .append("，点击同意即表示您已仔细阅读并接受其完整条款。".toString())
                .append("若点击“不同意”，则无法使用我们的产品和服务。")
                .create()

            // Only the heading takes the error colour; the sentence after it keeps the view's own
            // colour.
            SpanUtils.with(disclaimer)
                .append("医疗免责声明")
                .setForegroundColor(Utils.getColor(R.color.color_currency_error))
                .append("：任何关于疾病的建议都不能替代执业医师的面对面诊断，请谨慎参阅。本站不承担由此引起的法律责任。").create()
        }
    }
}
