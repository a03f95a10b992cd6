/*
 * Describes a download progress message with a nested payload; @Parcelize generates the Parcelable
 * code for both classes.
 */
package com.valronia.middleware.bean.h5

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DownloadBean(
    val type: String = "downloadApp",
    val payload: Payload = Payload(),
    val id:String = ""
): Parcelable {

    /**
     * The defaults describe a download just started: status "downloading", percent 0 and an empty
     * installation path.
     */
    @Keep
    @Parcelize
    data class Payload(
        val success: String = "正在下载",
        val status: String = "downloading",
        val percent: Int = 0,
        val installationPath: String = ""
    ): Parcelable
}
