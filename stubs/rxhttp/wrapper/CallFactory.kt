/*
 * Stand-in for RxHttp's CallFactory: anything that can make an OkHttp call.
 */
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
