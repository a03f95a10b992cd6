package com.valronia.home.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * 选择文件回调后发送结果至H5
 */
internal class SelectMultiplePdfSend(
		private val model: HomeViewModel,
		private val jsChoosePdfNumPayload: String
) : suspend CoroutineScope.() -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// The string is forwarded unchanged; the caller builds the whole payload.
		model.jsBridgeView.send(jsChoosePdfNumPayload)
	}
}
