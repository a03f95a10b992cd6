package com.valronia.home.viewmodel

import android.content.Intent

import androidx.core.content.FileProvider

import com.velrovan.mvvmfast.utils.Utils
import com.valronia.middleware.utils.shareFileToWx

import java.io.File

internal class HomeVebVIewViewModelSharePdfToWxShare(
    private val model: HomeVebVIewViewModel,
    private val title: String,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Loading is dismissed first, even when the file turns out to be missing.
        model.onJsBridgeFun?.dismissLoading()
        val pictureFile = File(p1)
        val context = Utils.getTopActivity()
        // Stays null when the file does not exist, so shareFileToWx then gets only the raw path.
        var uri: String? = null
        if (pictureFile.exists()) {
            // WeChat needs read access to the file through the FileProvider uri
            val dataUri = FileProvider.getUriForFile(
                context,
                "${Utils.getTopActivity().packageName}.fileprovider",
                pictureFile
            )
            context.grantUriPermission(
                "com.tencent.mm",
                dataUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            uri = dataUri.toString()
        }
        shareFileToWx(Utils.getTopActivity(), p1, uri, title)
    }
}
