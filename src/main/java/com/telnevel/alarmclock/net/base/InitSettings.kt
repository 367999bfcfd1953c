package com.telnevel.alarmclock.net.base

/**
 * 默认超时时间
 */
const val DEFAULT_TIMEOUT = 10L
