package com.valronia.home.viewmodel

import android.app.Activity

import com.velrovan.mvvmfast.glide.GlideUtil

class SavePicLoadAction(
    private val url: String,
    private val context: Activity,
    private val model: HomeVebVIewViewModel
) : () -> Unit {
    /**
     * Glide loads asynchronously, so saving and the JS reply happen later in SavePicImageTarget.
     */
    override fun invoke() {
        GlideUtil.getInstance().loadUrlSimpleTarget(
            url,
            SavePicImageTarget(context, model)
        )
    }
}
