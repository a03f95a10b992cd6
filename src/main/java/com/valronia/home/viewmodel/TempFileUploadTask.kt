/*
 * Uploads one file by its path and passes the outcome, tagged with the same request id, to the
 * error or the success handler.
 */
package com.valronia.home.viewmodel

import com.velrovan.mvvmfast.ktx.netCatch
import com.velrovan.mvvmfast.ktx.next
import java.io.File

internal class TempFileUploadTask(
    private val model: HomeVebVIewViewModel,
    private val file: File,
    private val id: String
) {
    suspend operator fun invoke() {
        val path = file.path
        model.uploadFileFlow(path)
            .netCatch {
                TempFileUploadError(model, id)(it)
            }.next {
                // Here this is the FileBean emitted by the upload flow.
                TempFileUploadCallback(model, id)(this)
            }
    }
}
