package com.valronia.home.viewmodel

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.valronia.middleware.bean.h5.LocationBean

class LocationJsCallback(
    private val callback: CallBackFunction
) : (Number, Number) -> Unit {
    override fun invoke(lat: Number, lon: Number) {
        // Any Number is widened to Double so both coordinates serialize the same way, e.g. Int 30
        // becomes 30.0.
        val latDouble = lat.toDouble()
        val lonDouble = lon.toDouble()
        Log.e("location", "$latDouble --- $lonDouble")

        val locationJson = GsonUtils.toJson(
            LocationBean(
                latitude = latDouble,
                longitude = lonDouble
            )
        )
        // Replies through this call's own bridge callback, not through jsBridgeView.send.
        callback.onCallBack(locationJson)
    }
}
