/*
 * Stand-in for RxHttp's request builders. In RxHttp these classes are written by rxhttp-compiler
 * from the app's own annotations, so they name the app's pieces: a relative url is joined to
 * Http.BASE_URL (the app's default domain) and wrapResponseParser builds the app's ResponseParser.
 * The request itself is made with the OkHttp client in RxHttpPlugins.
 */
package rxhttp.wrapper.param

import com.valronia.middleware.config.network.Http
import com.valronia.middleware.config.network.ResponseParser
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import rxhttp.RxHttpPlugins
import rxhttp.toAwait
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import java.io.File
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

abstract class BaseRxHttp : CallFactory {
    companion object {
        /** The parser that unwraps the app's response envelope into its data of [type]. */
        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)
    }
}

@Suppress("UNCHECKED_CAST")
abstract class RxHttp<R : RxHttp<R>>(private val method: String, url: String) : BaseRxHttp() {
    val url: String = if (url.startsWith("http://") || url.startsWith("https://")) url
    else Http.BASE_URL.trimEnd('/') + "/" + url.trimStart('/')

    protected val params = LinkedHashMap<String, Any?>()
    private val headers = Headers.Builder()

    fun add(key: String, value: Any?): R {
        params[key] = value
        return this as R
    }

    fun addHeader(key: String, value: String): R {
        headers.set(key, value)
        return this as R
    }

    fun getHeader(key: String): String? = headers[key]

    protected abstract fun buildBody(): RequestBody?

    protected open fun buildUrl(): String = url

    override fun newCall(): Call {
        RxHttpPlugins.onParamAssembly(this)
        val request = Request.Builder().url(buildUrl()).headers(headers.build()).method(method, buildBody()).build()
        return RxHttpPlugins.getOkHttpClient().newCall(request)
    }

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam(url)

        @JvmStatic
        fun postForm(url: String) = RxHttpFormParam(url)

        @JvmStatic
        fun postJson(url: String) = RxHttpJsonParam(url)
    }
}

/** A request without a body (GET): the params go into the query string. */
class RxHttpNoBodyParam(url: String) : RxHttp<RxHttpNoBodyParam>("GET", url) {
    override fun buildBody(): RequestBody? = null

    override fun buildUrl(): String = url.toHttpUrl().newBuilder().apply {
        params.forEach { (key, value) -> addQueryParameter(key, value?.toString()) }
    }.build().toString()
}

/** A form POST; with a file added it is sent as multipart. */
class RxHttpFormParam(url: String) : RxHttp<RxHttpFormParam>("POST", url) {
    private val files = LinkedHashMap<String, File>()

    fun addFile(key: String, path: String): RxHttpFormParam {
        files[key] = File(path)
        return this
    }

    override fun buildBody(): RequestBody {
        if (files.isEmpty()) {
            return FormBody.Builder().apply {
                params.forEach { (key, value) -> add(key, value?.toString() ?: "") }
            }.build()
        }
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            params.forEach { (key, value) -> addFormDataPart(key, value?.toString() ?: "") }
            files.forEach { (key, file) ->
                addFormDataPart(key, file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            }
        }.build()
    }
}

/** A POST whose params are sent as one JSON object, written by the configured converter. */
class RxHttpJsonParam(url: String) : RxHttp<RxHttpJsonParam>("POST", url) {
    override fun buildBody(): RequestBody = RxHttpPlugins.getConverter().convert(params)
}

/** Awaits the request and unwraps the app's response envelope into T. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> BaseRxHttp.toAwaitResponse() = toAwait(BaseRxHttp.wrapResponseParser<T>(typeOf<T>().javaType))
