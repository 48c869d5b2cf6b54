/*
 * Builds a Retrofit client for the ad host stored in AdRepository and wraps the ad endpoints
 * declared in AdManagerInterface as callback-based calls. The host is read once, when the object
 * is created; if it does not start with http, no service exists and every request method silently
 * does nothing. Separately, the ottVast methods build VAST request URLs as plain strings. They use
 * the ads host from CacheManager's OMS configuration plus a current UTC timestamp and URL-encoded
 * query values.
 */
package com.syveria.android.sdk.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syveria.android.sdk.api.headers.AdsHeaderInterceptor
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.extentions.toUtcDate
import com.syveria.android.sdk.modules.repository.AdRepository

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

class AdManager {
    /**
     * Stays null when the ad host is missing or not http(s). Every call through it uses a safe
     * call.
     */
    private var apiServices: AdManagerInterface? = null
    init {
        val repository = AdRepository()
        val logging = HttpLoggingInterceptor { message ->
            Timber.tag("OkHttp").d(message)
        }
        // BODY logs full request and response bodies. Because this interceptor is added before
        // AdsHeaderInterceptor, the logged requests do not show the headers that interceptor adds.
        logging.level = HttpLoggingInterceptor.Level.BODY
        val urlApi:String=repository.getAdHost()?:""
        run {
            // The underscore naming policy maps camelCase fields in the models to snake_case JSON
            // keys, for example adUuid to ad_uuid.
            val gson: Gson? =
                GsonBuilder()
                    .setPrettyPrinting()
                    .setDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                    )
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
            val okHttpClientBuilder = OkHttpClient.Builder()

            val httpClient = okHttpClientBuilder.addInterceptor(logging)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(AdsHeaderInterceptor())
                .build()
            // Without an http(s) ad host the service stays null and all requests are skipped
            if(urlApi.startsWith("http")){
                val retrofit = Retrofit.Builder()
                    .baseUrl(urlApi)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                apiServices = retrofit.create(AdManagerInterface::class.java)
            }

        }
    }

    /**
     * The query comes from AdRequestData.toMap. When no service exists, the callback is never
     * called.
     */
    fun getAds(request: AdRequestData, callback: Callback<List<AdDataModel>>) {
        val call = apiServices?.getAds(request=request.toMap())
        call?.enqueue(callback)
    }

    fun getPreloadAds(request: AdRequestData, callback: Callback<List<AdDataModel>>) {
        val call = apiServices?.getPreloadAds(request=request.toMap())
        call?.enqueue(callback)
    }

    /**
     * Sends no query parameters: the request argument is not passed to the endpoint.
     */
    fun getAdSchedule(request: AdRequestData, callback: Callback<List<AdDataModel>>) {
        val call = apiServices?.getAdSchedule()
        call?.enqueue(callback)
    }

    fun getHomeBannerAds(
        ad_platform: String,
        device: String,
        placement: Int,
        language: String,
        country_code: String,
        timestamp : Long,
        callback: Callback<AdListResponse>
    ) {
        val call = apiServices?.getHomeBannerAds(ad_platform,device,placement,language,country_code,timestamp)
        call?.enqueue(callback)
    }

    /**
     * The host is joined directly to the path, so it must end with a slash. Only program_title is
     * URL-encoded. For example, a title of "A B" becomes program_title=A+B, and a null title or a
     * failed encoding leaves that parameter empty or drops it.
     */
    fun ottVastWrapperUrl(ad_platform:String?, placement:Int?, program_title:String?) :String{
        val oms = CacheManager.shared.omsConfiguration
        var url = oms.adsConfig?.host+"api/banners/getVastAds?placement=$placement&timestamp="+Date().toUtcDate().time+"&ad_platform="+ad_platform+
                (if (program_title != null){
                    try {
                        "&program_title="+URLEncoder.encode(program_title, "utf-8")
                    }catch (e:UnsupportedEncodingException){e.printStackTrace();""}
                }else{"&program_title="})+
                "&sample_ar=preonlybumper";
        Timber.tag("AdManager").v(url)
        return url;
    }

    /**
     * Each entry of toMap is appended as &key=value in the map's order, with the value URL-encoded
     * and the key left as it is.
     */
    fun ottVastWrapperUrl(adRequestData: AdRequestData) :String{
        val oms = CacheManager.shared.omsConfiguration
        var url = oms.adsConfig?.host+"api/v4/ott/vast-ads-vmap?timestamp="+Date().toUtcDate().time
        adRequestData.toMap().forEach{
            url += "&"+it.key+"="+ URLEncoder.encode(it.value,"utf-8");
        }

        Timber.tag("AdManager").v(url)
        return url;
    }

    /**
     * Declared for Java callers. The body builds the URL the same way as the wrapper overload, but
     * for the vast-ads path.
     */
    @Throws(UnsupportedEncodingException::class)
    fun ottVastUrl(adRequestData: AdRequestData) :String{
        val oms = CacheManager.shared.omsConfiguration
        var url = oms.adsConfig?.host+"api/v4/ott/vast-ads?timestamp="+Date().toUtcDate().time
        adRequestData.toMap().forEach{
            url += "&"+it.key+"="+URLEncoder.encode(it.value,"utf-8");
        }

        Timber.tag("AdManager").v(url)
        return url;
    }
}
