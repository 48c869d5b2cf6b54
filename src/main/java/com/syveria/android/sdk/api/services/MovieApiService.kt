package com.syveria.android.sdk.api.services

import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.api.model.MovieCastGroup
import com.syveria.android.sdk.api.model.MovieCategory
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.MovieSectionDataModel
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.api.responses.MovieDataResponse
import com.syveria.android.sdk.api.responses.VideoPlayListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * API service interface.
 * Contains all the Movie API function that will be exposed to the UI, Service or Repository Layer.
 * Retrofit class library will automatically generate the implementation.
 */

interface MovieApiService {

    //    Return all movie genres
    @GET("/api/shared/genres")
    fun genres(): Call<List<Genre>>

    //    Return all movie categories
    @GET("/api/shared/categories")
    fun categories(): Call<List<MovieCategory>>

    //    Return all movies filtered by Queries
    @GET("/api/v4/movies")
    fun getMediaList(@QueryMap request: Map<String, String>): Call<List<MovieDataModel>>

    //    Return adult dashboard sections
    @GET("/api/v7/adult-dashboard")
    fun v7DashboardAdult(@QueryMap request: Map<String, String>): Call<List<MovieSectionDataModel>>

    //    Return dashboard movie sections
    @GET("/api/v4/home/movies")
    fun getDashboardMovies(@QueryMap request: Map<String, String>): Call<List<ListDataItemBlock>>

    //    Return dashboard TV show sections
    @GET("/api/v4/home/tv-shows")
    fun getDashboardShows(@Query("platform")
                          platform: String,
                          @Query("refresh")
                          refresh: Boolean): Call<List<ListDataItemBlock>>

    //    Search Stored contents
    @GET("/api/v4/search")
    fun search(
        @Query("platform") p: String,
        @Query("search") q: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<List<MovieDataModel>>

    //    Search casts
    @GET("/api/v7/casts")
    fun searchCasts(
        @Query("platform") p: String,
        @Query("q") q: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<List<MovieCast>>

    //    Get movie information by MovieId
    @GET("/api/v4/movie/{movieId}")
    fun getMovieOrShowDetail(
        @Path("movieId") movieId: Long?,
        @Query("recommendation") recommendation: Boolean,
        @Query("packages") packages: Boolean,
        @Query("platform") platform: String?
    ): Call<MovieDataResponse>


    //    Get movie video play list
    @GET("/api/v4/video/{videoId}/playlist")
    fun getVideoPlaylist(
        @Path("videoId") videoId: Int,
        @Query("episodes") episodes: Boolean,
        @Query("platform") platform: String
    ): Call<VideoPlayListResponse>

    //    Get cast profile by id
    @GET("/api/v7/cast/{id}")
    fun getMovieCastProfile(
        @Path("id") id: Long?,
        @Query("movies") movies: Boolean,
        @Query("views") views: Boolean,
        @Query("stream") stream: Boolean
    ): Call<MovieCast>

    //    Return casts grouped by the given key
    @GET("/api/v7/casts")
    fun movieCastListByState(@Query("group-by") groupBy: String): Call<List<MovieCastGroup>>

}
