/*
 * The main screen's model. It holds the back-key flag and the settings for counting quick taps,
 * and applyH5Url rebuilds H5Url.H5_MAIN from the stored environment before the caller goes on.
 */
package com.valronia.middleware.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.base.BaseViewModel
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.dao.H5UrlDao
import com.valronia.middleware.factory.DataLayerCenter
import com.valronia.middleware.h5.H5Url
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    private val h5UrlDao by lazy { DataLayerCenter.getInstance<H5UrlDao>() }

    /**
     * False while the page handles the back key itself (it said isCanBack false).
     */
    val isNormalBackFlow = MutableLiveData(true)

    /** 点击个数 */
    val count = 8

    /** 规定有效时间 */
    val time: Long = (3 * 1000).toLong()

    /** The times of the latest taps, one slot per counted tap. */
    var mHits = LongArray(count)

    /**
     * Builds the main H5 address from the applied main-page environment row, if there is one, then
     * calls back on the main thread.
     */
    fun applyH5Url(callBack: () -> Unit) {
        viewModelScope.launch {
            // With several applied rows the last in the list wins; with none, H5_URL and the
            // suffix keep their current values.
            h5UrlDao.findAllUrl(0).lastOrNull { it.isApply }?.let {
                Http.H5_URL = it.url
                H5Url.H5_H5_MAIN_SUFFIX = it.dir
            }
            // Plain concatenation, so any slash between host and path must already be in one of
            // the two.
            H5Url.H5_MAIN = Http.H5_URL + H5Url.H5_H5_MAIN_SUFFIX
            callBack()
        }
    }
}
