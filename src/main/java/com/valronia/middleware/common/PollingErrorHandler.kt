package com.valronia.middleware.common

/**
 * Only prints the stack trace; the error is not rethrown.
 */
fun printPollingError(it: Throwable) {
    it.printStackTrace()
}
