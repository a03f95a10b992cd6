package com.valronia.home.viewmodel

import android.content.Intent

/**
 * 打开文件选择器，选择pdf
 */
internal class OpenPdfChooser(private val model: HomeViewModel) : () -> Unit {

    override fun invoke() {
	    val android = Intent(Intent.ACTION_GET_CONTENT)
	    /*
	     * ACTION_GET_CONTENT 是 Android 中的一个隐式意图，
	     * 它允许应用程序让用户选择不同类型的内容，例如选择图片、音频、文件等。
	     * 当应用程序想要让用户选择某些内容时，可以使用这个隐式意图，系统会列出所有可用的应用程序，让用户选择其中一个来执行操作。
	     */
	    android.type = "application/pdf"
	    // With multiple selection, the chooser may return several files instead of one.
	    android.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
	    // No chooser opens if no listener is set.
	    model.onJsBridgeFun?.jsGetPdf(android)
    }
}
