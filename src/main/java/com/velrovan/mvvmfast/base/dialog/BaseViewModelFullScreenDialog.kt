/*
 * Full-screen popup that pads its content down by the status bar height. It then builds the view
 * model named by its direct superclass's first type argument, with the same lookup and
 * BaseViewModel fallback as the bottom-popup variant.
 */
package com.velrovan.mvvmfast.base.dialog

import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

import com.velrovan.mvvmfast.base.BaseViewModel
import com.velrovan.mvvmfast.base.ViewModelFactory
import com.velrovan.mvvmfast.utils.StatusBarCompat
import com.lxj.xpopup.XPopup

import java.lang.reflect.ParameterizedType

/**
 * viewModel is lateinit and is set at the end of onCreate, after the padding.
 */
abstract class BaseViewModelFullScreenDialog<VM : BaseViewModel, VB : ViewBinding>(context: Context) : BaseFullScreenDialog<VB>(context), ViewModelStoreOwner {
    lateinit var viewModel: VM

    init {
        // This is set on XPopup itself, so the 300 ms duration applies to every popup, not just
        // this dialog.
        XPopup.setAnimationDuration(300)
    }

    fun createViewModel() {
        var type = javaClass.genericSuperclass
        // Only the direct superclass is checked. If it is not parameterized, viewModel stays unset
        // and reading it throws.
        if (type is ParameterizedType) {
            // 取第一个泛型参数作为 ViewModel 类型, 不是 Class 时退回 BaseViewModel
            var modelClass: Class<VM>? =
                type.getActualTypeArguments()[0] as? Class<VM>
            // A type-variable argument is not a Class, so BaseViewModel is used instead.
            if (modelClass == null) {
                modelClass = BaseViewModel::class.java as Class<VM>
            }
            val fac: ViewModelProvider.Factory = ViewModelFactory()
            // get<VM>(modelClass) is the same lookup as indexing the provider; with the default
            // key there is one instance per class in this store.
            viewModel = ViewModelProvider(
                this,
                fac
                ).get<VM>(modelClass)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The setPadding below replaces all four paddings, so any left, right or bottom padding
        // declared on the layout's root becomes 0.
        val statusBarHeight: Int = StatusBarCompat.getStatusBarHeight(context)
        // The top padding equals the status bar height, which keeps full-screen content below the
        // status bar.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        createViewModel()
    }
}
