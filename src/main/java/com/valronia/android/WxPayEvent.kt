/*
 * Holds a WeChat Pay response, and @Keep preserves it from shrinking.
 */
package com.valronia.android

import androidx.annotation.Keep
import com.tencent.mm.opensdk.modelpay.PayResp

@Keep
data class WxPayEvent(var resp: PayResp)
