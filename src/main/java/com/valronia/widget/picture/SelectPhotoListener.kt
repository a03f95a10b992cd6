/*
 * Gives PictureSelector one object that turns off selection animations, builds the loading dialog,
 * loads camera images through Glide and flags GIF media. SelectPhotoUtils passes a fresh instance
 * to the gallery, the camera model and the camera config, and the class holds no state.
 */
package com.valronia.widget.picture

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.luck.lib.camerax.CameraImageEngine
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCustomLoadingListener
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener
import com.luck.picture.lib.interfaces.OnSelectAnimListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener

class SelectPhotoListener : OnGridItemSelectAnimListener, OnSelectAnimListener,
    OnCustomLoadingListener, OnSelectFilterListener, CameraImageEngine {


    /**
     * Starts an empty AnimatorSet with zero duration, so a grid item changes selection with no
     * visible animation on selectedView.
     */
    override fun onSelectItemAnim(selectedView: View?, isUnSelected: Boolean) {
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(0L)
        animatorSet.start()
    }

    override fun onSelectAnim(selectedView: View?): Long {
        return 0L
    }

    override fun create(context: Context): Dialog {
        return CustomLoadingDialog(context)
    }

    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {

        val requestBuilder = Glide.with(context!!).load(url)
        requestBuilder.into(imageView!!)
    }

    /**
     * True only when the media's MIME type equals the GIF type; every other type returns false.
     */
    override fun onSelectFilter(media: LocalMedia): Boolean {
        return media.mimeType == PictureMimeType.ofGIF()
    }
}
