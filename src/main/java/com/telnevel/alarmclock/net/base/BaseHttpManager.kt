/*
 * Lazily builds one shared Retrofit instance and its OkHttp client builder from an InitSettings
 * value, applying the three timeouts in seconds and the base URL. Call initSettings before the
 * first provideRetrofit or provideOkHttpBuilder, because once either lazy value exists, later
 * settings are ignored.
 */
package com.telnevel.alarmclock.net.base

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

import unnamed.FlowCallAdapterFactory

abstract class BaseHttpManager {
    private var settings: InitSettings = InitSettings()

    /**
     * Building Retrofit forces okHttpBuilder and builds a client from it, so only interceptors
     * added to that builder before this first access reach Retrofit's client.
     */
    private val mRetrofit by lazy { createRetrofit() }
    private val okHttpBuilder by lazy { createOkHttpBuilder() }

    fun provideRetrofit(): Retrofit {
        return mRetrofit
    }

    fun provideOkHttpBuilder(): OkHttpClient.Builder {
        return okHttpBuilder
    }

    fun initSettings(settings: InitSettings?) {
        this.settings = settings ?: InitSettings()
    }

    private fun createOkHttpBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            connectTimeout(settings.connectTimeout, TimeUnit.SECONDS)
            writeTimeout(settings.writeTimeout, TimeUnit.SECONDS)
            readTimeout(settings.readTimeout, TimeUnit.SECONDS)
        }
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(settings.baseUrl)
            client(okHttpBuilder.build())
            addCallAdapterFactory(FlowCallAdapterFactory.create())
            addConverterFactory(ScalarsConverterFactory.create())
        }.build()
    }
}
