/*
 * Builds one Retrofit client for the catch-up TV API when the object is constructed, and exposes
 * thin wrappers that queue its calls asynchronously. The base URL is read once from
 * CacheManager.shared.omsConfiguration during init, so a later configuration change needs a new
 * instance. If that URL is missing or empty, the service stays null. Every request method then
 * returns without doing anything, and its callback is never invoked.
 */
package com.syveria.android.sdk.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.syveria.android.sdk.api.headers.CtvHeaderInterceptor
import com.syveria.android.sdk.api.model.EpgChannelCtv
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.responses.ProgrammeRecordingPlaylistResponse
import com.syveria.android.sdk.api.services.CtvApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CtvManager {

    private var ctvApiService: CtvApiService? = null

    init {
        // Interceptors run in the order they are added, so this logger sees each request before
        // CtvHeaderInterceptor changes it.
        val logging = HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }.setLevel(HttpLoggingInterceptor.Level.BODY)

        // The underscore naming policy maps a Kotlin field such as channelId to the JSON key
        // channel_id.
        val gson = GsonBuilder()
            .setPrettyPrinting()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        val httpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(CtvHeaderInterceptor())
            .build()
        // Retrofit rejects a base URL that does not parse, or whose path lacks a trailing slash. A
        // non-empty value of that kind makes this constructor throw.
        ctvApiService = CacheManager.shared.omsConfiguration.catchupTVConfig?.apiUrl?.takeIf { it.isNotEmpty() }?.let { apiUrl ->
            Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(CtvApiService::class.java)
        }
    }

    fun channels(callback: Callback<List<EpgChannelCtv>?>) {
        ctvApiService?.channels()?.enqueue(callback)
    }

    fun channels(filters: Map<String, String>, callback: Callback<List<EpgChannelCtv>?>) {
        ctvApiService?.channels(filters)?.enqueue(callback)
    }

    fun v1Channels(withLastRecording: Boolean = false, callback: Callback<List<EpgChannelCtv>?>) {
        ctvApiService?.v1Channels(withLastRecording)?.enqueue(callback)
    }

    fun v1ChannelRecordings(channelId: Int, page: Int? = null, limit: Int? = null, callback: Callback<List<EpgChannelProgramRecord>?>) {
        ctvApiService?.v1ChannelRecordings(channelId, limit, page)?.enqueue(callback)
    }

    fun v1ChannelRecordingPlayList(recordingId: Int?, callback: Callback<ProgrammeRecordingPlaylistResponse?>) {
        ctvApiService?.v1ChannelRecordingPlayList(recordingId)?.enqueue(callback)
    }
}
