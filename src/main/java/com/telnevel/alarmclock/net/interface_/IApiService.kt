/*
 * Declares generic Retrofit endpoints in which every call passes its URL through @Url, which
 * Retrofit resolves against the base URL when relative. Each returns a Flow of the raw Response
 * with a String body, relying on the scalars converter and Flow call adapter that BaseHttpManager
 * registers.
 */
package com.telnevel.alarmclock.net.interface_

import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface IApiService {
    @FormUrlEncoded
    @POST()
    fun httpPost(
        @Url url: String,
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap header: Map<String, @JvmSuppressWildcards Any>?
    ): Flow<Response<String>>

    @POST()
    fun httpPostRequestBody(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap header: Map<String, @JvmSuppressWildcards Any>?
    ): Flow<Response<String>>

    @GET()
    fun httpGet(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>?,
        @HeaderMap header: Map<String, @JvmSuppressWildcards Any>?
    ): Flow<Response<String>>

    @POST()
    fun httpFilePost(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap header: Map<String, @JvmSuppressWildcards Any>?
    ): Flow<Response<String>>

    @DELETE()
    fun httpDelete(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>?,
        @HeaderMap header: Map<String, @JvmSuppressWildcards Any>?
    ): Flow<Response<String>>

}
