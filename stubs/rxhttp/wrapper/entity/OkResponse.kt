/*
 * Stand-in for RxHttp's OkResponse: a parsed body together with the HTTP status and headers.
 */
package rxhttp.wrapper.entity

import okhttp3.Headers

class OkResponse<T>(val code: Int, val headers: Headers, val body: T)
