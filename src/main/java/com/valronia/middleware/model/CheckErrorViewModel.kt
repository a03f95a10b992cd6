/*
 * Holds a MutableLiveData of any type and a lazily built SuperTextViewWatcher given 3 and this
 * view model.
 */
package com.valronia.middleware.model

import androidx.lifecycle.MutableLiveData
import com.allen.library.SuperTextViewWatcher
import com.velrovan.mvvmfast.base.BaseViewModel

class CheckErrorViewModel : BaseViewModel() {
    val textSize = MutableLiveData<Any>()
    val textWatch by lazy { SuperTextViewWatcher(3, this) }
}
