package com.valronia.home.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.app.NavUtils
import androidx.core.graphics.drawable.toBitmapOrNull

import com.velrovan.mvvmfast.glide.GlideUtil
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PicSaveSuccessBean

class SavePicImageTarget(
    private val context: Context,
    private val model: HomeVebVIewViewModel
) : GlideUtil.GlideUtilSimpleTarget {
    override fun onResourceReady(drawable: Drawable?) {
        // A null or unconvertible drawable returns silently, so JS gets no reply in that case.
        val bitmap = drawable?.toBitmapOrNull() ?: return
        // The millisecond timestamp keeps file names distinct between saves.
        NavUtils.saveBitmap(context, bitmap, "${context.cacheDir.path}/${System.currentTimeMillis()}.jpeg")

        val json = GsonUtils.toJson(
            PicSaveSuccessBean(
                payload = PicSaveSuccessBean.Payload(message = "保存成功", status = 200)
            )
        )
        model.jsBridgeView.send(json)
    }

    /**
     * The default payload tells JS the save failed.
     */
    override fun onLoadFailed() {
        val json = GsonUtils.toJson(
            PicSaveSuccessBean(payload = PicSaveSuccessBean.Payload())
        )
        model.jsBridgeView.send(json)
    }
}
