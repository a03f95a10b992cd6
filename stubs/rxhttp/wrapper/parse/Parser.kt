/*
 * Stand-in for RxHttp's parsers: a Parser turns an OkHttp response into the result of a request.
 */
package rxhttp.wrapper.parse

import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.entity.OkResponse
import java.io.IOException
import java.lang.reflect.Type

fun interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

/** Converts a successful response's body to types[0] with the configured converter. */
open class SmartParser<T>(vararg val types: Type) : Parser<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} ${response.message}")
        }
        return RxHttpPlugins.getConverter().convert(response.body!!, types[0], true) as T
    }
}

/** Keeps the HTTP status and headers beside what [parser] makes of the body. */
class OkResponseParser<T>(private val parser: Parser<T>) : Parser<OkResponse<T>> {
    override fun onParse(response: Response): OkResponse<T> =
        OkResponse(response.code, response.headers, parser.onParse(response))
}
