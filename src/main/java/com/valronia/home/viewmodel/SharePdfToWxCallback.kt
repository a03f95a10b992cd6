package com.valronia.home.viewmodel

import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.valronia.middleware.utils.shareFileToWx
import androidx.core.content.FileProvider
import java.io.File

/**
 * Receives the local PDF path, grants WeChat read access to it through the
 * FileProvider and shares it to WeChat.
 */
class SharePdfToWxCallback(
    private val model: HomeViewModel,
    private val title: String
) : Function1<String, Unit> {

    override fun invoke(path: String) {
        // Loading is closed before any file work, so it is dismissed even if the steps below
        // throw.
        model.onJsBridgeFun?.jsDismissLoading()
        val file = File(path)
        val topActivity = Utils.getTopActivity()
        // A missing file gives a null uri, but the raw path is still passed to shareFileToWx.
        val uri = if (file.exists()) {
            val contentUri = FileProvider.getUriForFile(
                topActivity,
                Utils.getTopActivity().packageName + ".fileprovider",
                file
            )
            // The read grant lets the WeChat package open the content uri.
            topActivity.grantUriPermission(
                "com.tencent.mm",
                contentUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            contentUri.toString()
        } else {
            null
        }
        shareFileToWx(Utils.getTopActivity(), path, uri, title)
    }
}
