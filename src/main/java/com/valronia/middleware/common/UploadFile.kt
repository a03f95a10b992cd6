package com.valronia.middleware.common

import com.valronia.middleware.api.API

/**
 * Delegates to API.uploadFile with the given file string.
 */
suspend fun uploadFile(file: String) = API.uploadFile(file)
