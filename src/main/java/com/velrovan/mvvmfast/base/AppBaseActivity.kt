package com.velrovan.mvvmfast.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is the ViewBinding it names. Creation runs beforeViewInit, sets the
 * content view, then initView, initData and getData.
 */
abstract class AppBaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    open fun beforeViewInit() {}

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun getData()

    /** Runs between setting the content view and initView. */
    protected open fun onContentViewSet() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeViewInit()
        binding = inflateBinding(layoutInflater, null)
        setContentView(binding.root)
        onContentViewSet()
        initView(savedInstanceState)
        initData()
        getData()
    }
}
