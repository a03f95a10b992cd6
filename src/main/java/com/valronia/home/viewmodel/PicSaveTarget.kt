package com.valronia.home.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmapOrNull
import com.velrovan.mvvmfast.glide.GlideUtil
import com.blankj.utilcode.util.GsonUtils
import com.valronia.middleware.bean.h5.PicSaveSuccessBean

/**
 * 保存图片结果
 */
internal class PicSaveTarget(private val context: Context, private val model: HomeViewModel)
	: GlideUtil.GlideUtilSimpleTarget {

    /**
     * A load failure sends the default payload, without the success text and 200 code.
     */
    override fun onLoadFailed() {
		val result = PicSaveSuccessBean(
				payload = PicSaveSuccessBean.Payload()
		)
	    model.jsBridgeView.send(GsonUtils.toJson(result))
    }

	override fun onResourceReady(drawable: Drawable?) {
		// A null drawable, or one that yields no bitmap, sends nothing to H5.
		drawable?.toBitmapOrNull()?.run {
			saveBitmap(context, this, "${context.cacheDir.path}/${System.currentTimeMillis()}.jpeg")
			// Success is reported right after saveBitmap returns.
			val result = PicSaveSuccessBean(
					payload = PicSaveSuccessBean.Payload(
							"保存成功",
							200
					)
			)
			model.jsBridgeView.send(GsonUtils.toJson(result))
		}
	}
}
