package com.valronia.home.viewmodel

import android.app.Activity
import com.velrovan.mvvmfast.glide.GlideUtil

/**
 * 加载获取图片，进行保存
 */
internal class LoadPicForSave(
	private val url: String,
	private val context: Activity,
	private val model: HomeViewModel
) : () -> Unit {

    override fun invoke() {
	    // Glide loads the URL; PicSaveTarget saves the image and reports the outcome to H5.
	    GlideUtil.getInstance().loadUrlSimpleTarget(url, PicSaveTarget(context,model))
    }
}
