package com.valronia.mine.view.login

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.valronia.mine.R
import com.valronia.widget.CountDownTextView

/**
 * Each callback writes into the activity's binding, so the activity must still be alive when the
 * countdown fires.
 */
class LoginActivityCountDownListener(
    private val mActivity : LoginActivity,
) : CountDownTextView.OnCountDownStartListener,
    CountDownTextView.OnCountDownTickListener, CountDownTextView.OnCountDownFinishListener {
    override fun onFinish() {
        mActivity.binding.sbGetCaptcha.setTextColor(ColorUtils.getColor(R.color.color_currency));
        mActivity.binding.sbGetCaptcha.isEnabled = true
        mActivity.binding.sbGetCaptcha.text = StringUtils.getString(R.string.get_verification_code)
    }

    /**
     * Starting a new countdown locks the button and clears any code typed for an earlier request.
     */
    override fun onStart() {
        mActivity.binding.sbGetCaptcha.setTextColor(ColorUtils.getColor(R.color.color_C9BEFF));
        mActivity.binding.sbGetCaptcha.isEnabled = false
        mActivity.binding.editVerificationCode.text?.clear()

    }

    /**
     * At zero the button shows the get-code label. Otherwise it copies the countdown view's
     * current text.
     */
    override fun onTick(remainderTime: Long) {
        mActivity.binding.sbGetCaptcha.text =
            (if (remainderTime.toInt() == 0) StringUtils.getString(R.string.get_verification_code) else mActivity.binding.textCountDown.text.toString())
    }
}
