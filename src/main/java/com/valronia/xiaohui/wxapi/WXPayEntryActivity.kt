/*
 * Has no layout. It hands the intent that launched it to the WeChat API, which calls onReq or
 * onResp, and then finishes at once. It uses the shared wxAPI instance when one exists and creates
 * one otherwise.
 */
package com.valronia.xiaohui.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valronia.android.WxPayEvent
import com.valronia.middleware.utils.wxAPI
import org.greenrobot.eventbus.EventBus

/**
 * WeChat hands the result of a payment to <application id>.wxapi.WXPayEntryActivity. This passes it
 * on as a WxPayEvent to the screens that wait for it, and closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (wxAPI ?: WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")).handleIntent(intent, this)
        // Finishing in onCreate means the activity is never shown.
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only payment results are passed on; other responses are dropped. An EventBus post is not
        // sticky, so a result with no registered subscriber is lost.
        if (resp is PayResp) EventBus.getDefault().post(WxPayEvent(resp))
    }
}
