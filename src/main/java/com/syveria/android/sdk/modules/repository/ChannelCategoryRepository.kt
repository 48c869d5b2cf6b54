/*
 * Holds two independent syncs, each sending one OmsManager request and replacing one CacheManager
 * list with the reply body. Each calls its callback once: with null on success, with an
 * HttpException for a reply that is not 2xx, or with the transport error from Retrofit.
 */
package com.syveria.android.sdk.modules.repository

import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.EpgChannelCategory
import com.syveria.android.sdk.api.model.MenuContentModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Channel categories and the menu contents, fetched from the server and kept in CacheManager.
 */
class ChannelCategoryRepository {
    fun syncCategories(onSyncFinished: (Throwable?) -> Unit) {
        OmsManager.syncChannelGenres(true, true, object : Callback<List<EpgChannelCategory>> {
            override fun onResponse(call: Call<List<EpgChannelCategory>>, response: Response<List<EpgChannelCategory>>) {
                if (!response.isSuccessful) return onSyncFinished(HttpException(response))
                // The whole list is replaced, not merged: an empty list clears the cached
                // categories, while a missing body keeps the old list.
                response.body()?.let { CacheManager.shared.channelCategories = it }
                onSyncFinished(null)
            }

            override fun onFailure(call: Call<List<EpgChannelCategory>>, t: Throwable) {
                onSyncFinished(t)
            }
        })
    }

    fun syncMenuContent(onSyncFinished: (Throwable?) -> Unit) {
        OmsManager.syncMenuContent(object : Callback<List<MenuContentModel>> {
            override fun onResponse(call: Call<List<MenuContentModel>>, response: Response<List<MenuContentModel>>) {
                if (!response.isSuccessful) return onSyncFinished(HttpException(response))
                // Same rule as for categories: a null body keeps the previous menu items yet still
                // counts as success.
                response.body()?.let { CacheManager.shared.menuItems = it }
                onSyncFinished(null)
            }

            override fun onFailure(call: Call<List<MenuContentModel>>, t: Throwable) {
                onSyncFinished(t)
            }
        })
    }
}
