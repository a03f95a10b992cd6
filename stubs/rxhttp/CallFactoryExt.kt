/*
 * Stand-in for RxHttp's coroutine and Flow entry points on a request: await a parsed result, or
 * download the body to a file or a content Uri while reporting progress.
 */
package rxhttp

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.callback.UriFactory
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

fun interface Await<T> {
    suspend fun await(): T
}

fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = Await {
    withContext(Dispatchers.IO) { newCall().execute().use { parser.onParse(it) } }
}

/** Awaits the request and converts the whole body to T. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> CallFactory.toAwait(): Await<T> = toAwait(SmartParser<T>(typeOf<T>().javaType))

/** A download: emits where the body was written once it is complete. */
class CallFlow<T> internal constructor(
    private val download: suspend (suspend (Progress) -> Unit) -> T
) : Flow<T> {
    private var onProgress: suspend (Progress) -> Unit = {}

    fun onProgress(progress: suspend (Progress) -> Unit): CallFlow<T> {
        onProgress = progress
        return this
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        flow { emit(download(onProgress)) }.flowOn(Dispatchers.IO).collect(collector)
    }
}

fun CallFactory.toDownloadFlow(destPath: String): CallFlow<String> = CallFlow { progress ->
    val file = File(destPath)
    file.parentFile?.mkdirs()
    download(file.outputStream(), progress)
    destPath
}

/** Writes the body to the Uri that [factory] makes for it; [append] is not supported here. */
fun CallFactory.toDownloadFlow(factory: UriFactory, append: Boolean): CallFlow<Uri> = CallFlow { progress ->
    newCall().execute().use { response ->
        val uri = factory.insert(checked(response))
        val out = factory.context.contentResolver.openOutputStream(uri) ?: throw IOException("cannot write $uri")
        copy(response, out, progress)
        uri
    }
}

/** Downloads to [destPath], reporting progress to [progress]; emits the path when done. */
fun CallFactory.toFlow(destPath: String, progress: suspend (Progress) -> Unit): Flow<String> =
    toDownloadFlow(destPath).onProgress(progress)

private suspend fun CallFactory.download(out: OutputStream, progress: suspend (Progress) -> Unit) {
    newCall().execute().use { copy(checked(it), out, progress) }
}

private fun checked(response: Response): Response {
    if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
    return response
}

private suspend fun copy(response: Response, out: OutputStream, progress: suspend (Progress) -> Unit) {
    val body = response.body ?: throw IOException("empty body")
    val total = body.contentLength()
    out.use { output ->
        body.byteStream().use { input ->
            val buffer = ByteArray(8192)
            var done = 0L
            var lastPercent = -2
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                output.write(buffer, 0, read)
                done += read
                val current = Progress(done, total)
                if (current.progress != lastPercent) {
                    lastPercent = current.progress
                    progress(current)
                }
            }
        }
    }
}
