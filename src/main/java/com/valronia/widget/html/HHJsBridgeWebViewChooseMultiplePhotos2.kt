package com.valronia.widget.html

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class HHJsBridgeWebViewChooseMultiplePhotos2(private val callback: (ArrayList<LocalMedia>?) -> Unit): OnResultCallbackListener<LocalMedia> {
    /**
     * The result list is forwarded without filtering, and a null result stays null.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        callback(result)
    }

    /**
     * Cancelling never calls callback.
     */
    override fun onCancel() {
    }
}
