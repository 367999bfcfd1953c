package com.telnevel.alarmclock.net.interface_

import com.telnevel.alarmclock.net.callback.CookieCallBack
import com.telnevel.alarmclock.net.entity.HttpRequestEntity

import okhttp3.Headers

import retrofit2.Response

interface IHttpInterceptor {
    /**
     * 请求头拦截
     *
     * @param requestEntity 请求实体
     */
    fun interceptRequestHeader(requestEntity: HttpRequestEntity)

    /**
     * 回掉结果拦截
     *
     * @param requestEntity 请求实体
     * @param responseBody  请求结果
     */
    fun interceptResponseBody(requestEntity: HttpRequestEntity, responseBody: String): Boolean

    /**
     * 回掉结果拦截
     *
     * @param requestEntity 请求实体
     * @param responseBody  请求结果
     */
    fun interceptResponse(requestEntity: HttpRequestEntity, responseBody: Response<*>)

    /**
     * 头部拦截
     *
     * @param responseHeader 头部
     * @param cookieCallBack responseHeader 拦截后的处理
     */
    fun interceptResponseHeader(
        responseHeader: Headers,
        cookieCallBack: CookieCallBack<List<String>>
    )
}
