/*
 * Combines a domain URL with a request URL into one HttpUrl.
 */
package com.telnevel.alarmclock.net.parser

import okhttp3.HttpUrl

interface UrlParser {
    fun parseUrl(domainUrl: HttpUrl, url: HttpUrl): HttpUrl
}
