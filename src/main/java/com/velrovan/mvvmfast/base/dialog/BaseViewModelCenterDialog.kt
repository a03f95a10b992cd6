/*
 * Centre popup that owns its own ViewModelStore and creates its view model after the binding.
 * typeArgument searches the whole class chain, so deeper subclasses still find their view model.
 */
package com.velrovan.mvvmfast.base.dialog

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.velrovan.mvvmfast.base.BaseViewModel
import com.velrovan.mvvmfast.base.ViewModelFactory
import com.velrovan.mvvmfast.base.typeArgument

/**
 * A centred popup with the view model it names, kept in the popup's own store and created in
 * onCreate, after the binding.
 */
abstract class BaseViewModelCenterDialog<VM : BaseViewModel, VB : ViewBinding>(context: Context) :
    BaseCenterDialog<VB>(context), ViewModelStoreOwner {
    lateinit var viewModel: VM

    /**
     * One store per popup instance, so two instances of the same dialog get separate view models.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        viewModel = ViewModelProvider(this, ViewModelFactory())[typeArgument<VM>(BaseViewModel::class.java)]
    }
}
