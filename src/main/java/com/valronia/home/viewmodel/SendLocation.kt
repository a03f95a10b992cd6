/*
 * Callback that logs the coordinates and returns them as LocationBean JSON to the page through the
 * captured CallBackFunction.
 */
package com.valronia.home.viewmodel

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.valronia.middleware.bean.h5.LocationBean

class SendLocation(private val function: CallBackFunction):(Double,Double)->Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        // Logs at error level under the location tag.
        Log.e("location","$latitude --- $longitude")
        val result = LocationBean(latitude,longitude)
        function.onCallBack(GsonUtils.toJson(result))
    }
}
