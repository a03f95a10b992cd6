package com.valronia.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.valronia.middleware.bean.h5.ChooseMutPayload
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

class PicSelectionCallback(
    private val model: HomeViewModel,
    private val data: String,
    private val payload: ChooseMutPayload
) : (MutableList<LocalMedia>?) -> Unit {
    override fun invoke(res: MutableList<LocalMedia>?) {
        // A null picker result sends nothing. Otherwise the upload runs in viewModelScope and is
        // cancelled with the ViewModel.
        res?.let { files ->
            model.viewModelScope.launch {
                PicUploadTask(files, data, payload, model).invoke()
            }
        }
    }
}
