package com.valronia.widget.html

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class HHJsBridgeWebViewChooseOnePhoto2(private val callback: (LocalMedia?) -> Unit): OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Only the first item is used. A null or empty result gives null.
        callback(result?.getOrNull(0))
    }

    /**
     * Cancelling never calls callback.
     */
    override fun onCancel() {
    }
}
