/*
 * The shared client is created on the first call to newClientBuilder.
 */
package com.syveria.android.sdk.engine.engine

import okhttp3.OkHttpClient

/**
 * Hands out OkHttp client builders that share one connection pool and dispatcher, so every
 * player data source reuses the same connections.
 */
object OkHttpClientManager {
    private val sharedClient: OkHttpClient by lazy { OkHttpClient() }

    @JvmStatic
    fun newClientBuilder(): OkHttpClient.Builder = sharedClient.newBuilder()
}
