package com.valronia.widget.html

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class HHJsBridgeX5WebView_chooseOnePhoto_2(
    private val callback: (LocalMedia?) -> Unit
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // getOrNull gives null for a null or empty list instead of throwing. Items after the first
        // are dropped.
        val first = result?.getOrNull(0)
        callback(first)
    }

    /**
     * A cancelled pick never reaches callback.
     */
    override fun onCancel() {}
}
