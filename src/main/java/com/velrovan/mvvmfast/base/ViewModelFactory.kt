/*
 * Every view model needs a no-argument constructor; without one, getDeclaredConstructor throws
 * NoSuchMethodException when the view model is first requested.
 */
package com.velrovan.mvvmfast.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models through their no-argument constructor.
 */
class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
