/*
 * Declares the ad endpoints as Retrofit calls, with paths resolved against the base URL that
 * AdManager sets. Fixed query parts such as format=json stay in the path, and Retrofit appends the
 * QueryMap or Query values after them.
 */
package com.syveria.android.sdk.api

import com.syveria.android.sdk.api.model.AdDataModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AdManagerInterface  {

    @GET("api/v4/ads?format=json")
    fun getAds(@QueryMap request: Map<String, String>): Call<List<AdDataModel>>

    /**
     * Takes the same query map as getAds, but at the preload path.
     */
    @GET("api/v4/preload-ads")
    fun getPreloadAds(@QueryMap request: Map<String, String>): Call<List<AdDataModel>>

    @GET("api/v4/ads-schedules")
    fun getAdSchedule(): Call<List<AdDataModel>>


    /**
     * Uses the v2 banner path with named query parameters rather than a map, and returns the
     * wrapped AdListResponse.
     */
    @GET("api/v2/banners/ads?format=json")
    fun getHomeBannerAds(
        @Query("ad_platform") ad_platform:String,
        @Query("device") device:String,
        @Query("placement") placement:Int,
        @Query("language") language:String,
        @Query("country_code") country_code:String,
        @Query("timestamp") timestamp:Long): Call<AdListResponse>
}
