/*
 * Navigation goes through ARouter's shared instance with no context given. Both values travel as
 * string extras named url and title, and title defaults to empty.
 */
package com.valronia.middleware.utils

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens pages of the app.
 */
object RxActivityTool {
    /** Opens [url] in the app's web page (/webview/activity), titled [title]. */
    fun skipWebViewActivity(url: String, title: String = "") {
        ARouter.getInstance().build("/webview/activity")
            .withString("url", url)
            .withString("title", title)
            .navigation()
    }
}
