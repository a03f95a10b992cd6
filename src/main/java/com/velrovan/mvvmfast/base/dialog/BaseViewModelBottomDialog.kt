/*
 * Gives a bottom dialog its own ViewModel, typed by the subclass's first generic argument, and
 * links that ViewModel's default UI events to the host activity. On creation, the dialog reads its
 * generic superclass, builds the ViewModel through ViewModelFactory with itself as the
 * ViewModelStoreOwner, then observes loading and toast events.
 */
package com.velrovan.mvvmfast.base.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

import com.velrovan.mvvmfast.base.AppBaseActivity
import com.velrovan.mvvmfast.base.BaseViewModel
import com.velrovan.mvvmfast.base.ViewModelFactory
import com.velrovan.mvvmfast.ktx.showToast

import java.lang.reflect.ParameterizedType

abstract class BaseViewModelBottomDialog<VM : BaseViewModel, VB : ViewBinding>(val activity: FragmentActivity) : BaseBottomDialog<VB>(activity), ViewModelStoreOwner {
    lateinit var viewModel: VM
    private val mViewModelStore by lazy {
        ViewModelStore()
    }

    fun createViewModel() {
        // javaClass is the runtime subclass, so for a subclass of
        // BaseViewModelBottomDialog<LoginViewModel, SomeBinding> this yields LoginViewModel.class
        // as argument zero.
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
        // The ViewModel must be assigned before registerDefUIChange reads it, so this order is
        // required.
        createViewModel()
        registerDefUIChange(viewModel)
    }

    fun registerDefUIChange(viewModel: BaseViewModel) {
        // These observers follow the dialog's lifecycle, so they end when it is dismissed.
        viewModel.defUI.showDialog.observe(this){
            // Loading is shown only when the host is an AppBaseActivity; other hosts ignore these
            // events.
            if (activity is AppBaseActivity<*>) {
                activity.showLoading()
            }
        }
        viewModel.defUI.dismissDialog.observe(this){
            if (activity is AppBaseActivity<*>) {
                activity.dismissLoading()
            }
        }
        viewModel.defUI.toastEvent.observe(this){
            showToast(it)
        }
    }
}
