package com.valronia.middleware.common

/**
 * failBack runs on the caller's thread. Nothing here switches dispatcher.
 */
internal fun downloadPdfCatchBlock(
    error: Throwable,
    failBack: () -> Unit
) {
    error.printStackTrace()
    failBack()
}
