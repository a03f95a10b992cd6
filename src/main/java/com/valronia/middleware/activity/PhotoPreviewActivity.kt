/*
 * Shows one image full-screen from a path supplied by ARouter injection, and closes with a
 * transition when tapped. beforeViewInit injects the path and sets up black navigation and a
 * transparent full-screen status bar. initData waits for the main thread's first idle moment,
 * appends processing parameters to matching CDN links, and then hands the URL to Glide.
 */
package com.valronia.middleware.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.base.AppBaseActivity
import com.velrovan.mvvmfast.glide.GlideUtil
import com.velrovan.mvvmfast.utils.StatusBarCompat
import com.valronia.middleware.R
import com.valronia.middleware.databinding.ActivityPreviewPhotoLayoutBinding
import java.util.regex.Pattern

@Route(path = "/middleware/photo/preview")
class PhotoPreviewActivity : AppBaseActivity<ActivityPreviewPhotoLayoutBinding>() {
    @JvmField
    var path: String = ""

    override fun beforeViewInit() {
        super.beforeViewInit()
        // This must run before initData reads path; without it, path stays empty.
        ARouter.getInstance().inject(this)
        StatusBarCompat.setNavigationBarColor(window, Color.BLACK)
        StatusBarCompat.setTransparentStatusBarAndFullScreen(window)
    }


    override fun getData() {

    }

    override fun initData() {
        // 线程空闲时加载图片
        Looper.myQueue().addIdleHandler {
            val glideUtil = GlideUtil.getInstance()
            var url = path
            if (url.isNotEmpty()) {
                val pattern = Pattern.compile(
                    "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4e00-\u9fa5]]+)+)?([.][a-z0-9]{0,}+|/?)"
                        .trim { it <= ' ' })
                val matches = pattern.matcher(url.trim { it <= ' ' }).matches()
                // 自家 OSS 资源追加处理参数：图片转 webp，视频取截图
                if (matches && !url.contains("random-background")
                    && (url.contains("//image.cdn.example/") || url.contains("//video.cdn.example/"))
                ) {
                    // The checks run in order: image extensions first, then a URL ending in mp4,
                    // then an mp4 followed by a query.
                    if (url.endsWith("jpg") || url.endsWith("png") || url.endsWith("jpeg")) {
                        url += "?x-oss-process=image/format,webp/quality,Q_95"
                    } else if (url.endsWith("mp4")) {
                        url += "?x-oss-process=video/snapshot,t_500,m_fast,ar_auto"
                    } else if (url.contains("mp4?aliyunVideoId")) {
                        url = url.substringBefore("mp4?") + "mp4?x-oss-process=video/snapshot,t_500,m_fast,ar_auto"
                    }
                }
            }
            // This runs even when path is empty or unmatched, passing url through unchanged.
            glideUtil.loadImgUrlNoPlace(binding.previewImage, url, R.drawable.icon_tube_placeholder)
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.root.setOnClickListener {
            finishAfterTransition()
        }
        binding.previewImage.setOnClickListener {
            finishAfterTransition()
        }
        binding.previewImage.setZoomable(false)
    }
}
