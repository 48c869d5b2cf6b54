/*
 * Fetches the preloaded ad list for this device, language and country, stores it in CacheManager
 * and reports the outcome through a single callback.
 */
package com.syveria.android.sdk.modules.repository

import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.AdManager
import com.syveria.android.sdk.api.AdRequestData
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.cacheLocaleCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The ad server named by the app configuration, and the ads the app keeps ready to show.
 * AdManager builds one of these in its init, so no AdManager is made before a sync asks for it.
 */
class AdRepository {
    /**
     * Null when the configuration carries no ads settings.
     */
    fun getAdHost(): String? = CacheManager.shared.omsConfiguration.adsConfig?.host

    fun syncPreloadAds(onSyncFinished: (Throwable?) -> Unit) {
        // The language falls back to "en" when no locale code is cached; the device and country
        // come from stored preferences.
        val request = AdRequestData(
            adPlatform = "ott",
            device = StoreKey.DEVICE_TYPE.asString(),
            language = cacheLocaleCode ?: "en",
            countryCode = StoreKey.PREFS_LOCATION_COUNTRY.asString()
        )
        AdManager().getPreloadAds(request, object : Callback<List<AdDataModel>> {
            override fun onResponse(call: Call<List<AdDataModel>>, response: Response<List<AdDataModel>>) {
                // A reply that is not 2xx reports an HttpException and leaves the stored ads
                // untouched.
                if (!response.isSuccessful) return onSyncFinished(HttpException(response))
                // A successful reply with no body still reports success but stores nothing.
                response.body()?.let { CacheManager.shared.storeAdModels(it) }
                onSyncFinished(null)
            }

            override fun onFailure(call: Call<List<AdDataModel>>, t: Throwable) {
                onSyncFinished(t)
            }
        })
    }
}
