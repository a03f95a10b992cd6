package com.valronia.middleware.utils

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * The IWXAPI the WeChat helpers share once WeChat was found installed (WxMiniProgramExtKt reads it
 * as WxApiHolderKt.wxAPI).
 */
@JvmField
var wxAPI: IWXAPI? = null
