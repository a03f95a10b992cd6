/*
 * Takes a local file path once a PDF is ready, closes the fragment's loading view and shares the
 * file to WeChat from the top activity. When the file exists, it also passes a FileProvider
 * content URI with read access granted. Otherwise the URI stays null and only the path is passed
 * on.
 */
package com.valronia.home.viewmodel

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.velrovan.mvvmfast.utils.Utils
import com.valronia.home.fragment.Home2Fragment
import com.valronia.middleware.utils.shareFileToWx
import java.io.File

/**
 * 关闭loading
 */
class Home2ViewModelSharePdfToWxShare(
    private val model: Home2ViewModel,
    private val title: String
) : (String) -> Unit {

    override fun invoke(url: String) {
        (model.onJsBridgeFun as Home2Fragment?)?.dismissLoading()
        val file = File(url)
        val topActivity: Context = Utils.getTopActivity()

        var fileUri: String? = null
        // If the path does not exist, fileUri stays null and only the raw path is passed on.
        if (file.exists()) {
            // The authority is the package name plus .fileprovider; if no provider with that
            // authority is declared, getUriForFile throws IllegalArgumentException.
            val fileUri1 = FileProvider.getUriForFile(
                topActivity, Utils.getTopActivity().packageName + ".fileprovider", file
            )
            // The receiving app needs read permission to open this content URI outside our
            // process.
            topActivity.grantUriPermission(
                "com.tencent.mm",
                fileUri1,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            fileUri = fileUri1.toString()
        }
        // Both the raw path and the URI string, which may be null, are passed on along with the
        // title.
        shareFileToWx(Utils.getTopActivity(), url, fileUri, title)

    }

}
