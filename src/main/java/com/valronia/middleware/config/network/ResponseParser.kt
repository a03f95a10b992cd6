/*
 * RxHttp parser that first reads the whole body as Envelope<T> through SmartParser and then checks
 * its code before handing back data.
 */
package com.valronia.middleware.config.network

import com.google.gson.reflect.TypeToken
import com.velrovan.mvvmfast.network.exception.ApiException
import okhttp3.Response
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import java.lang.reflect.Type

/**
 * Unwraps the server's envelope `{code, msg, data}`: the data of [type] when code is 200,
 * otherwise an ApiException with the server's code and message.
 */
class ResponseParser<T>(private val type: Type) : Parser<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        // Builds Envelope<type> at run time, because T is erased; for example, type String gives
        // Envelope<String>.
        val envelopeType = TypeToken.getParameterized(Envelope::class.java, type).type
        val envelope = SmartParser<Envelope<T>>(envelopeType).onParse(response)
        if (envelope.code != SUCCESS_CODE) {
            throw ApiException(envelope.code, envelope.msg)
        }
        // data may be null even when code is 200, and the unchecked cast passes that null through
        // as T.
        return envelope.data as T
    }

    private class Envelope<T>(val code: Int, val msg: String?, val data: T?)

    companion object {
        const val SUCCESS_CODE = 200
    }
}
