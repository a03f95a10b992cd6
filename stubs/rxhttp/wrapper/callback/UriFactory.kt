/*
 * Stand-in for RxHttp's UriFactory: where a download to a content Uri is written.
 */
package rxhttp.wrapper.callback

import android.content.Context
import android.net.Uri
import okhttp3.Response

abstract class UriFactory(@JvmField val context: Context) {
    /** Makes the Uri the downloaded bytes of [response] are written to. */
    abstract fun insert(response: Response): Uri
}
