/*
 * Receives a named value; response-header interception passes List<String>.
 */
package com.telnevel.alarmclock.net.callback

interface CookieCallBack<T> {
    fun onResponse(name: String, value: T)
}
