/*
 * Negative codes, -100 to -105, for cancelled, failed or malformed network outcomes.
 */
package com.telnevel.alarmclock.net.entity

const val NETWORK_CANCEL = -100
const val NETWORK_ERROR = -101
const val NETWORK_EXCEPTION = -102
const val NETWORK_RESPONSE_EXCEPTION = -103
const val NETWORK_RESPONSE_ERROR = -104
const val NETWORK_BODY_ERROR = -105
