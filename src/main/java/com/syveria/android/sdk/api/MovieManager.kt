/*
 * Builds a Retrofit client for the video-on-demand API at construction and wraps each endpoint in
 * a method that queues the call with the caller's callback. The base URL comes from
 * CacheManager.shared.omsConfiguration.vodSettings and is read once in init. If it is absent or
 * does not start with "http", apiService stays null and every request method returns without
 * calling its callback. getInstance builds a second MovieManager on first use and reuses it after
 * that.
 */
package com.syveria.android.sdk.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.syveria.android.sdk.api.headers.MovieHeaderInterceptor
import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.api.model.MovieCastGroup
import com.syveria.android.sdk.api.model.MovieCategory
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.MovieSectionDataModel
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.api.responses.MovieDataResponse
import com.syveria.android.sdk.api.responses.VideoPlayListResponse
import com.syveria.android.sdk.api.services.MovieApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.QueryMap
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MovieManager {

    private var apiService: MovieApiService? = null
    /**
     * Cache for getInstance. It belongs to each object and is not shared between MovieManager
     * instances.
     */
    private var apiManager: MovieManager? = null

    init {
        val logging = HttpLoggingInterceptor { message ->
            Timber.tag("OkHttp").d(message)
        }.setLevel(HttpLoggingInterceptor.Level.BODY)

        // Kotlin fields map to snake_case JSON keys, for example movieId to movie_id. Date fields
        // use this pattern, which includes milliseconds and a numeric zone offset such as +0000.
        val gson = GsonBuilder()
            .setPrettyPrinting()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        // The logger is added before MovieHeaderInterceptor, so logged requests do not show that
        // interceptor's changes.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(MovieHeaderInterceptor())
            .build()
        // The service is only created when a usable http(s) base URL is configured
        CacheManager.shared.omsConfiguration.vodSettings?.apiUrl?.let {
            if (it.startsWith("http")) {
                apiService = Retrofit.Builder()
                    .baseUrl(it)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(MovieApiService::class.java)
            }
        }
    }

    /**
     * Each call on the same object returns the same MovieManager. The first call constructs it,
     * which runs init again and builds a separate client.
     */
    fun getInstance(): MovieManager {
        if (apiManager == null) {
            apiManager = MovieManager()
        }
        return apiManager!!
    }

    fun getDashboardMovies(@QueryMap request: Map<String, String>, callback: Callback<List<ListDataItemBlock>?>) {
        apiService?.getDashboardMovies(request)?.enqueue(callback)
    }

    fun getDashboardShows(platform: String, refresh: Boolean, callback: Callback<List<ListDataItemBlock>?>) {
        apiService?.getDashboardShows(platform, refresh)?.enqueue(callback)
    }

    fun getMediaList(@QueryMap request: Map<String, String>, callback: Callback<List<MovieDataModel>?>) {
        apiService?.getMediaList(request)?.enqueue(callback)
    }

    fun getMovieOrShowDetail(movieId: Long?, recommendation: Boolean, packages: Boolean, platform: String?, callback: Callback<MovieDataResponse>) {
        apiService?.getMovieOrShowDetail(movieId, recommendation, packages, platform)?.enqueue(callback)
    }

    fun getMovieCastProfile(id: Long?, callback: Callback<MovieCast>) {
        // The three boolean flags of the service call are always sent as true.
        apiService?.getMovieCastProfile(id, true, true, true)?.enqueue(callback)
    }

    fun movieCastListByState(callback: Callback<List<MovieCastGroup>>) {
        // The argument is fixed to the literal "state".
        apiService?.movieCastListByState("state")?.enqueue(callback)
    }

    fun getVideoPlaylist(videoId: Int, episodes: Boolean, platform: String, callback: Callback<VideoPlayListResponse?>) {
        apiService?.getVideoPlaylist(videoId, episodes, platform)?.enqueue(callback)
    }

    fun search(platform: String, searchText: String, page: Int, limit: Int, callback: Callback<List<MovieDataModel>?>) {
        apiService?.search(platform, searchText, page, limit)?.enqueue(callback)
    }

    fun searchCasts(platform: String, searchText: String, page: Int, limit: Int, callback: Callback<List<MovieCast>>) {
        apiService?.searchCasts(platform, searchText, page, limit)?.enqueue(callback)
    }

    fun genres(callback: Callback<List<Genre>?>) {
        apiService?.genres()?.enqueue(callback)
    }

    fun categories(callback: Callback<List<MovieCategory>?>) {
        apiService?.categories()?.enqueue(callback)
    }

    fun v7DashboardAdult(request: Map<String, String>, callback: Callback<List<MovieSectionDataModel>?>) {
        apiService?.v7DashboardAdult(request)?.enqueue(callback)
    }
}
