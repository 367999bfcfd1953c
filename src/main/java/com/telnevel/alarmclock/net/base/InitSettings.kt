package com.telnevel.alarmclock.net.base

import com.telnevel.alarmclock.net.TelneVelHttpManager

/**
 * 默认超时时间
 */
const val DEFAULT_TIMEOUT = 10L

class InitSettings {
    var connectTimeout = DEFAULT_TIMEOUT
    var writeTimeout = DEFAULT_TIMEOUT
    var readTimeout = DEFAULT_TIMEOUT

    /**
     * Retrofit needs a base URL; every request passes its full URL.
     */
    var baseUrl: String = TelneVelHttpManager.HOST
}
