/*
 * Delivers events of type T to onEvent through a channel. A consumer coroutine started at
 * construction runs each received event in its own child coroutine on eventDispatcher. When an
 * exception callback is given, exceptions from onEvent go to it. cancel cancels the channel and
 * ends consumption.
 */
package com.valronia.middleware.kotlinbus

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

@Keep
data class EventData<T> constructor(
    val coroutineScope: CoroutineScope,
    val eventDispatcher: CoroutineDispatcher,
    val onEvent: (event: T) -> Unit,
    val exception: ((e: Exception) -> Unit)? = null
) {

    /**
     * Has no buffer, so each send suspends until the consumer takes the event, which is why
     * postEvent sends from a launched coroutine.
     */
    private val channel = Channel<T>()

    init {
        coroutineScope.launch {
            channel.consumeEach { event ->
                this.launch(eventDispatcher) {
                    if (exception != null) {
                        try {
                            onEvent(event)
                        } catch (e: Exception) {
                            exception.invoke(e)
                        }
                    } else {
                        onEvent(event)
                    }
                }

            }
        }
    }

    /**
     * 取消订阅
     */
    fun cancel() {
        channel.cancel()
    }

    fun postEvent(event: T) {
        if (!channel.isClosedForSend) {
            coroutineScope.launch {
                channel.send(event)
            }
        } else {
            println("Channel is closed for send")
        }
    }
}
