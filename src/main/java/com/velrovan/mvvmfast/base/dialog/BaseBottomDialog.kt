/*
 * Bottom popup base that inflates the generated binding into the bottom container when the popup
 * is created. Subclasses that override onCreate must call super before reading the lateinit
 * binding.
 */
package com.velrovan.mvvmfast.base.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BottomPopupView
import com.velrovan.mvvmfast.base.inflateBindingInto

/**
 * A popup along the bottom whose content is the ViewBinding it names; binding is set in onCreate.
 */
abstract class BaseBottomDialog<VB : ViewBinding>(context: Context) : BottomPopupView(context) {
    lateinit var binding: VB

    override fun onCreate() {
        super.onCreate()
        binding = inflateBindingInto(bottomPopupContainer)
    }
}
