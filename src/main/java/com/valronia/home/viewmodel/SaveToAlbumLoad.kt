/*
 * Deferred action that loads the image at url through GlideUtil and hands the result to a
 * SaveToAlbumTarget for saving and reporting.
 */
package com.valronia.home.viewmodel

import android.app.Activity
import com.velrovan.mvvmfast.glide.GlideUtil

class SaveToAlbumLoad(private val url:String,private val activity: Activity,private val viewModel: Home2ViewModel):()->Unit {
    override fun invoke() {
        GlideUtil.getInstance().loadUrlSimpleTarget(url, SaveToAlbumTarget(activity,viewModel))

    }
}
