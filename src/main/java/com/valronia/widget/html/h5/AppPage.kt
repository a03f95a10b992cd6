/*
 * Matches a URL against the configured H5 base URLs by scheme and authority only, so any path or
 * query is ignored; a null URL never matches.
 */
package com.valronia.widget.html.h5

import android.net.Uri
import com.valronia.middleware.config.network.Http

/**
 * Whether url (a page or an origin) is served from the app's own H5 hosts (Http.H5_URL,
 * Http.H5_EQUITY_URL): only those pages reach the app's stored values and the device location.
 */
fun isAppPage(url: String?): Boolean {
    val page = Uri.parse(url ?: return false)
    return listOf(Http.H5_URL, Http.H5_EQUITY_URL).map(Uri::parse)
        .any { it.scheme == page.scheme && it.authority == page.authority }
}
