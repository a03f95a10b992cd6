/*
 * Builds the view model in the onContentViewSet hook, so it is ready for initView. It offers
 * registerUIChange to connect defUI, which subclasses must call themselves.
 */
package com.velrovan.mvvmfast.base

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.velrovan.mvvmfast.ktx.showToast

/**
 * An AppBaseActivity with the view model it names, created once the content view is set. The
 * default key is used, so fragments asking for the activity's view model get the same one.
 */
abstract class ViewModelActivity<VM : BaseViewModel, VB : ViewBinding> : AppBaseActivity<VB>() {
    lateinit var viewModel: VM

    override fun onContentViewSet() {
        // Reading viewModel in beforeViewInit throws, since this assignment runs after that hook.
        viewModel = ViewModelProvider(this, ViewModelFactory())[typeArgument<VM>(BaseViewModel::class.java)]
    }

    /** Shows what [viewModel] asks for through its defUI: the loading popup and toasts. */
    fun registerUIChange(viewModel: BaseViewModel) {
        // LiveData hands its latest value to a new observer, so registering after showDialog was
        // set shows the popup at once.
        viewModel.defUI.showDialog.observe(this) { showLoading() }
        viewModel.defUI.dismissDialog.observe(this) { dismissLoading() }
        viewModel.defUI.toastEvent.observe(this) { showToast(it) }
    }

    /** The page is loading: the loading popup shows. */
    fun initPageState() = showLoading()

    /** The page's content is ready. */
    fun showContentState() = dismissLoading()
}
