package com.valronia.middleware.common

import com.valronia.middleware.api.API

/**
 * Delegates straight to API.payCreate and returns its result.
 */
suspend fun payCreate(vipTemplateId: String) = API.payCreate(vipTemplateId)
