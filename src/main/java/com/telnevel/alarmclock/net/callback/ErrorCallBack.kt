/*
 * Reports a failed request as a message plus numeric code.
 */
package com.telnevel.alarmclock.net.callback

interface ErrorCallBack {
    fun onError(msg: String, code: Int)
}
