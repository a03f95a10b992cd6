package com.valronia.middleware.common

import com.valronia.middleware.api.API

/**
 * Same call as uploadFile; both delegate to API.uploadFile.
 */
suspend fun uploadFileFlow(file: String) = API.uploadFile(file)
