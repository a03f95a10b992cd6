/*
 * Bottom popup whose view model is found from its own direct generic superclass. The parent's
 * onCreate inflates the binding first, and then the view model is created. Each construction sets
 * the XPopup animation duration again.
 */
package com.velrovan.mvvmfast.base.dialog

import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

import com.velrovan.mvvmfast.base.BaseViewModel
import com.velrovan.mvvmfast.base.ViewModelFactory
import com.lxj.xpopup.XPopup

import java.lang.reflect.ParameterizedType

/**
 * The host is a plain Context, so no defUI events are observed here.
 */
abstract class BaseContextViewModelBottomDialog<VM : BaseViewModel, VB : ViewBinding>(val activity: Context) : BaseBottomDialog<VB>(activity), ViewModelStoreOwner {
    /**
     * lateinit, and set only by createViewModel.
     */
    lateinit var viewModel: VM

    init {
        // Setting this on XPopup changes the animation duration for all popups.
        XPopup.setAnimationDuration(300)
    }

    fun createViewModel() {
        // Only the direct superclass's first type argument is read. For a class declared as
        // BaseContextViewModelBottomDialog<PayViewModel, DialogPayBinding>, that argument is
        // PayViewModel. A further subclass sees a non-parameterized superclass and leaves
        // viewModel unset.
        var type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // 取第一个泛型参数作为 ViewModel 类型, 不是 Class 时退回 BaseViewModel
            var modelClass: Class<VM>? =
                type.getActualTypeArguments()[0] as? Class<VM>
            if (modelClass == null) {
                modelClass = BaseViewModel::class.java as Class<VM>
            }
            val fac: ViewModelProvider.Factory = ViewModelFactory()
            viewModel = ViewModelProvider(
                this,
                fac
                )[modelClass]
        }
    }

    override fun onCreate() {
        super.onCreate()
        // viewModel is usable only after this call. Before it, reading viewModel throws.
        createViewModel()
    }
}
