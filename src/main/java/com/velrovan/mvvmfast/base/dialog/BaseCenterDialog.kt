/*
 * Centre popup base that inflates the generated binding into the centre container in onCreate.
 * Subclass overrides of onCreate must call super before reading the lateinit binding.
 */
package com.velrovan.mvvmfast.base.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView
import com.velrovan.mvvmfast.base.inflateBindingInto

/**
 * A centred popup whose content is the ViewBinding it names; binding is set in onCreate.
 */
abstract class BaseCenterDialog<VB : ViewBinding>(context: Context) : CenterPopupView(context) {
    lateinit var binding: VB

    override fun onCreate() {
        super.onCreate()
        binding = inflateBindingInto(centerPopupContainer)
    }
}
