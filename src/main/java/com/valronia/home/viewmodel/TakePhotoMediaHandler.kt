package com.valronia.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.ktx.showToast
import com.valronia.widget.html.jsbridge.HHCallBackFunction
import com.valronia.widget.picture.getImagePath
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

internal class TakePhotoMediaHandler(
    private val viewModel: HomeViewModel,
    private val callback: HHCallBackFunction
) : (LocalMedia?) -> Unit {
    override fun invoke(it: LocalMedia?) {
        // Uploads only when both the media and its image path are non-null; otherwise the user
        // gets a toast.
        if (it != null && it.getImagePath() != null) viewModel.viewModelScope.launch { viewModel.uploadTakenPhoto(it, callback) } else showToast("数据为空，请稍后重试")
    }
}
