package com.valronia.home.viewmodel

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.LocationBean
import com.valronia.widget.html.jsbridge.HHCallBackFunction

/**
 * 定位结果
 */
internal class LocationCallback(private val function: HHCallBackFunction)
	: (Double, Double) -> Unit {

	/**
	 * Longitude comes first, then latitude; the JSON goes back only through the requesting bridge
	 * callback.
	 */
	override fun invoke(longitude: Double, latitude: Double) {
		Log.e("location","${longitude} --- ${latitude}")

		val locationBean = LocationBean(longitude, latitude)
		val locationResult = GsonUtils.toJson(locationBean)
		function.onCallBack(locationResult)
	}
}
