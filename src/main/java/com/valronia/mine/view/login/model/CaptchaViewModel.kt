/*
 * Requests a phone verification code and reports the outcome through captchaStatus, with true
 * after the API call succeeds and false when it fails. Each outcome also shows a toast.
 */
package com.valronia.mine.view.login.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velrovan.mvvmfast.ktx.showToast
import com.valronia.mine.R
import com.valronia.mine.api.MineApi
import com.valronia.mine.base.MineViewModel

class CaptchaViewModel  : MineViewModel(){

    // 验证码的状态 发送验证码成功or失败
    val captchaStatus: MutableLiveData<Boolean> = MutableLiveData()
    fun sendCaptcha(phone: String) {
        launchOnlyResult(
            {
                MineApi.sendPhoneCode(
                    phone
                )
            },
            {
                captchaStatus.postValue(true)
                showToast(R.string.verification_code_sent_successfully)
            },
            { e ->
                Log.e("TAG", "===异常")
                e.printStackTrace()
                Log.e("TAG", "===异常" + e.code+","+e.stackTrace)
                // postValue can be called from any thread, and observers get only the latest
                // value.
                captchaStatus.postValue(false)
                showToast( e.message)
            },
            isShowDialog = false
        )

    }

}
