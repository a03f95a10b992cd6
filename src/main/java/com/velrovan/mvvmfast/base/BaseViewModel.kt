package com.velrovan.mvvmfast.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
