package com.valronia.widget.html

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class HHJsBridgeX5WebView_chooseMultiplePhotos_2(
    private val callback: (ArrayList<LocalMedia>?) -> Unit
) : OnResultCallbackListener<LocalMedia> {

    /**
     * The list is passed on as is, so callback must cope with null or empty results.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        callback(result)
    }

    /**
     * A cancelled pick never reaches callback.
     */
    override fun onCancel() {}
}
