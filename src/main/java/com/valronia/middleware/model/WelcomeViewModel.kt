/*
 * Loads the stored base, file and H5 address entries through DAOs from DataLayerCenter. It copies
 * each entry marked as applied into the static Http and H5Url fields, rebuilds the derived page
 * links from those values, and then calls the caller back after a pause. The companion helper
 * separately turns an intent's URI query parameters into a JSON string.
 */
package com.valronia.middleware.model

import android.content.Intent
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.dao.BaseUrlDao
import com.valronia.middleware.dao.FileUrlDao
import com.valronia.middleware.dao.H5UrlDao
import com.valronia.middleware.factory.DataLayerCenter
import com.valronia.middleware.h5.H5Url
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeViewModel : BaseViewModel() {
    val baseUrlDao by lazy { DataLayerCenter.getInstance<BaseUrlDao>() }
    val fileUrlDao by lazy { DataLayerCenter.getInstance<FileUrlDao>() }
    val h5UrlDao by lazy { DataLayerCenter.getInstance<H5UrlDao>() }


    companion object {
        @JvmStatic
        fun getSchemeParams(intent: Intent?): String {
            // Returns an empty string when there is no intent or no data URI, when no parameter
            // has a value, or when reading fails, so callers always get a non-null String.
            if (intent?.data == null) return ""
            return try {
                val data = intent.data!!
                val params = mutableMapOf<String, String>()

                // 获取所有查询参数
                data.queryParameterNames?.forEach { key ->
                    data.getQueryParameter(key)?.let { value ->
                        params[key] = value
                    }
                }

                if (params.isNotEmpty()) {
                    GsonUtils.toJson(params)
                } else ""
            } catch (e: Exception) {
                Log.e("WelcomeActivity", "获取 scheme 参数失败", e)
                ""
            }
        }
    }

    fun applyBaseUrl(callBack: () -> Unit) {
        // Runs in viewModelScope, so callBack never runs if the view model is cleared before the
        // work and delay finish.
        viewModelScope.launch {
            val baseUrlList = baseUrlDao.findAllBaseUrl()
            baseUrlList.forEach {
                if (it.isApply) {
                    Http.BASE_URL = it.url + "/api/v1/xh"
                }
            }
            val fileUrlList = fileUrlDao.findAllUrl()
            fileUrlList.forEach {
                if (it.isApply) {
                    Http.PIC_URL = it.url
                }
            }
            //主h5应用
            val h5List = h5UrlDao.findAllUrl(0)
            // Category 0 entries also set the main page suffix, which H5_MAIN later appends to
            // H5_URL.
            h5List.forEach {
                if (it.isApply) {
                    Http.H5_URL = it.url
                    H5Url.H5_H5_MAIN_SUFFIX = it.dir
                }
            }
            //权益h5
            val h5EquityList = h5UrlDao.findAllUrl(1)
            h5EquityList.forEach {
                if (it.isApply) {
                    Http.H5_EQUITY_URL = it.url
                }
            }

            //重置相关链接
            H5Url.USER_PROTOCOL =
                Http.H5_URL + "/xh-h5/#/general-setting?query=%257B%2522label%2522%253A%2522%25E7%2594%25A8%25E6%2588%25B7%25E5%258D%258F%25E8%25AE%25AE%2522%252C%2522value%2522%253A%2522agreement%2522%252C%2522isBackApp%2522%253Atrue%257D"
            H5Url.PRIVACY_PROTOCOL =
                Http.H5_URL + "/xh-h5/#/general-setting?query=%257B%2522label%2522%253A%2522%25E9%259A%2590%25E7%25A7%2581%25E6%2594%25BF%25E7%25AD%2596%2522%252C%2522value%2522%253A%2522policy%2522%252C%2522isBackApp%2522%253Atrue%257D"
            // These derived links must be built after the loops above so they pick up the newly
            // applied H5_URL, H5_H5_MAIN_SUFFIX and H5_EQUITY_URL.
            H5Url.H5_LAUNCHER = Http.H5_URL + "/guide"
            H5Url.H5_MAIN = Http.H5_URL + H5Url.H5_H5_MAIN_SUFFIX
            H5Url.H5_EQUITY = Http.H5_EQUITY_URL + "/pink-ribbon/#/my-interest-card"
            // 添加延迟
            delay(1000)
            // Runs on the main dispatcher of viewModelScope about one second after the addresses
            // are applied.
            callBack()
        }
    }
}
