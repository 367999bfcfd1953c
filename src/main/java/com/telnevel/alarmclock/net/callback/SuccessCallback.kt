package com.telnevel.alarmclock.net.callback

interface SuccessCallback<T> {
    /**
     * 请求结束后返回结果
     *
     * @param t Result
     */
    fun onResponse(t: T)
}
