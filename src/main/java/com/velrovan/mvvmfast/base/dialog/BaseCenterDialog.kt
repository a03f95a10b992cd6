package com.velrovan.mvvmfast.base.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView
import com.velrovan.mvvmfast.base.inflateBinding

/**
 * A centred popup whose content is the ViewBinding it names; binding is set in onCreate.
 */
abstract class BaseCenterDialog<VB : ViewBinding>(context: Context) : CenterPopupView(context) {
    lateinit var binding: VB

    override fun onCreate() {
        super.onCreate()
        binding = inflateBinding(LayoutInflater.from(context), centerPopupContainer)
        centerPopupContainer.addView(binding.root)
    }
}
