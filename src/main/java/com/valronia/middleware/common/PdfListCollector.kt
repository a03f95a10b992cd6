package com.valronia.middleware.common

import com.valronia.middleware.bean.h5.ChooseSuccessPayload

/**
 * Appends in place, keeping duplicates, and returns the add result.
 */
fun addPdfToList(allList: MutableList<ChooseSuccessPayload.Payload>, payload: ChooseSuccessPayload.Payload) = allList.add(payload)
