/*
 * Receives the image load result and reports to the page: a default payload on failure, or the
 * saved bitmap's success message.
 */
package com.valronia.home.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmapOrNull
import com.velrovan.mvvmfast.glide.GlideUtil
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PicSaveSuccessBean

class SaveToAlbumTarget(private val context:Context,private val viewModel: Home2ViewModel):GlideUtil.GlideUtilSimpleTarget {
    override fun onLoadFailed() {
        val result = PicSaveSuccessBean(payload = PicSaveSuccessBean.Payload())
        viewModel.jsBridgeView.send(GsonUtils.toJson(result))
    }

    override fun onResourceReady(resource: Drawable?) {
        // A null drawable, or one with no bitmap form, ends here and sends the page nothing.
        resource ?: return
        val bitmap = resource.toBitmapOrNull() ?: return
        // Saves into the app cache directory, named by the current epoch milliseconds plus .jpeg.
        context.saveBitmap(bitmap, context.cacheDir.path + "/" + System.currentTimeMillis() + ".jpeg")
        // Success text with code 200 is sent once saveBitmap returns.
        val result = PicSaveSuccessBean(payload = PicSaveSuccessBean.Payload("保存成功", 200))
        viewModel.jsBridgeView.send(GsonUtils.toJson(result))
    }
}
