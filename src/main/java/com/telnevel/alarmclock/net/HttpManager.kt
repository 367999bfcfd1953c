/*
 * Holds one shared HttpManager that sets up the HTTP client through BaseHttpManager, creates the
 * IApiService, and runs requests described by HttpRequestEntity. init must run before request,
 * because apiService is lateinit and only createApiService assigns it. request launches a
 * coroutine, picks GET, POST or DELETE by method code, and collects the resulting flow. Each
 * emitted value goes to ResponseCallback, while exceptions thrown inside the flow go to
 * ErrorCallBack.
 */
package com.telnevel.alarmclock.net

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.telnevel.alarmclock.net.base.BaseHttpManager
import com.telnevel.alarmclock.net.base.InitSettings
import com.telnevel.alarmclock.net.callback.ErrorCallBack
import com.telnevel.alarmclock.net.callback.ResponseCallback
import com.telnevel.alarmclock.net.entity.HttpRequestEntity
import com.telnevel.alarmclock.net.entity.NETWORK_ERROR
import com.telnevel.alarmclock.net.entity.NETWORK_EXCEPTION
import com.telnevel.alarmclock.net.interface_.IApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.net.ConnectException
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody

class HttpManager : BaseHttpManager() {

    private lateinit var apiService: IApiService

    /**
     * Adds the interceptor to the singleton's builder, not to this instance's, and returns the
     * singleton so setup calls can be chained.
     */
    fun addInterceptor(interceptor: Interceptor): HttpManager {
        getManager().provideOkHttpBuilder().addInterceptor(interceptor)
        return getManager()
    }


    fun addNetworkInterceptor(interceptor: Interceptor): HttpManager {
        getManager().provideOkHttpBuilder().addNetworkInterceptor(interceptor)
        return getManager()
    }

    fun init() {
        init(null)
    }

    /**
     * All steps act on the singleton, so calling init on any instance configures the shared one.
     */
    fun init(initSettings: InitSettings?) {
        getManager().apply {
            initSettings(initSettings)
            provideOkHttpBuilder()
            createApiService()
        }
    }


    private fun createApiService() {
        apiService = provideRetrofit().create(IApiService::class.java)
    }

    fun request(
        lifecycleOwner: LifecycleOwner?,
        httpRequestEntity: HttpRequestEntity?,
        response: ResponseCallback<Any>?,
        error: ErrorCallBack?,
        mainThread: Boolean = true
    ) {
        // A null entity or a null or empty url returns silently, so neither callback is called.
        if (httpRequestEntity?.url.isNullOrEmpty()) return
        // With mainThread true, callbacks run on Main and flowOn moves the upstream request to IO.
        // With false, everything stays on IO, since Unconfined adds no switch.
        GlobalScope.launch(if (mainThread) Dispatchers.Main else Dispatchers.IO) {
            val flow = httpRequest(
                httpRequestEntity.method,
                httpRequestEntity.url!!,
                httpRequestEntity.params,
                httpRequestEntity.headers
            )
            flow.flowOn(if (mainThread) Dispatchers.IO else Dispatchers.Unconfined)
                .onStart {}
                .catch {
                    // A ConnectException maps to NETWORK_ERROR and any other throwable to
                    // NETWORK_EXCEPTION. A missing message is passed as the text "null".
                    if (it is ConnectException)
                        error?.onError(it.message.toString(), NETWORK_ERROR)
                    else
                        error?.onError(it.message.toString(), NETWORK_EXCEPTION)
                }.collect {
                    response?.onResponse(it)
                }
        }
    }

    private fun httpRequest(
        method: Int?,
        url: String,
        params: Map<String, Any?>?,
        headers: Map<String, Any>?
    ): Flow<Any> {
        // Code 0 is GET, 1 is POST and 2 is DELETE. A null or any other code falls back to GET.
        return when (method) {
            0 -> httpGet(url, params, headers)
            1 -> httpPost(url, params, headers)
            2 -> httpDelete(url, params, headers)
            else -> httpGet(url, params, headers)
        }
    }


    private fun httpGet(
        url: String,
        params: Map<String, Any?>?,
        headers: Map<String, Any>?
    ) = try {
        // An exception thrown while building the call is emitted as an ordinary value through
        // flowOf, so it reaches onResponse instead of the catch operator.
        apiService.httpGet(url, params, headers)
    } catch (e: Exception) {
        flowOf(e)
    }

    private fun httpDelete(
        url: String,
        params: Map<String, Any?>?,
        headers: Map<String, Any>?
    ) = try {
        apiService.httpDelete(url, params, headers)
    } catch (e: Exception) {
        flowOf(e)
    }

    private fun httpPost(
        url: String,
        params: Map<String, Any?>?,
        headers: Map<String, Any>?
    ) = try {
        // POST serialises params with fastjson into a UTF-8 JSON body, while GET and DELETE pass
        // the map straight to the service.
        val json = JSON.toJSONString(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        apiService.httpPostRequestBody(url, requestBody, headers)
    } catch (e: Throwable) {
        flowOf(e)
    }

    private fun httpFilePost(url: String, body: RequestBody, headers: Map<String, Any>?) =
        try {
            apiService.httpFilePost(url, body, headers)
        } catch (e: Throwable) {
            flowOf(e)
        }

    companion object {
        @Volatile
        private var httpManager: HttpManager? = null

        @JvmStatic
        fun getManager() = httpManager ?: synchronized(this) {
            httpManager ?: HttpManager().apply { httpManager = this }
        }
    }

}
