/*
 * Supplies empty initData and getData so subclasses need only initView; the view model still comes
 * from ViewModelActivity.
 */
package com.velrovan.mvvmfast.base

import androidx.databinding.ViewDataBinding

/**
 * A ViewModelActivity whose content is a data binding layout; it has no data of its own to load.
 */
abstract class DataBindingActivity<VM : BaseViewModel, VB : ViewDataBinding> : ViewModelActivity<VM, VB>() {
    override fun initData() {}

    override fun getData() {}
}
