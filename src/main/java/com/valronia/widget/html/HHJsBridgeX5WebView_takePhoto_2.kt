package com.valronia.widget.html

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class HHJsBridgeX5WebView_takePhoto_2(
    private val callback: (LocalMedia?) -> Unit
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // getOrNull gives null for a null or empty list. Only the first item is kept.
        val first = result?.getOrNull(0)
        callback(first)
    }

    /**
     * A cancelled capture never reaches callback.
     */
    override fun onCancel() {}
}
