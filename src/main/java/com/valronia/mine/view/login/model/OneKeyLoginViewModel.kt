/*
 * Wraps MineApi login calls for the UI: authLogin and vipQuery return what launchFlow yields,
 * while inviteCode reports through callbacks.
 */
package com.valronia.mine.view.login.model

import com.valronia.mine.api.MineApi
import com.valronia.mine.base.MineViewModel

class OneKeyLoginViewModel : MineViewModel() {
    /**
     * 点击个数
     */
    val count = 8
    /***
     * 规定有效时间
     */
    val time: Long = (3 * 1000).toLong()
    /**
     * Eight slots, all zero at start; its length follows count.
     */
    var mHits = LongArray(count)

    fun authLogin(phone: String, phoneCode: String) =
        launchFlow { MineApi.authLogin(phone, phoneCode) }

    /**
     * A failure whose message is null reaches error as the text "null".
     */
    fun inviteCode(code: String,token: String,  success: () -> Unit, error: (String) -> Unit) {
        launchOnlyResult(
            { MineApi.inviteCode(code,token) },
            { success() },
            { error(it.message.toString()) }
        )
    }

    fun vipQuery(token: String) =
        launchFlow { MineApi.vipQuery(token) }
}
