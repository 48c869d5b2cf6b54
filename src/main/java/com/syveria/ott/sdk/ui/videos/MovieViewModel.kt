/*
 * Requests the dashboard movie blocks as soon as the view model is created, with the platform
 * "ott", refresh on and vod off. If the first block is of the ads banner type, its banners are
 * fetched, tagged with that block's uuid and passed as an extra list. Every path ends in
 * prepareData with 1, whether the banner fetch succeeds or fails or no banner block is present. A
 * network failure posts an ApiError to _error instead.
 */
package com.syveria.ott.sdk.ui.videos

import android.app.Application
import android.content.Context
import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.listeners.SecureCallBack
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieViewModel(application: Application) : BaseMovieViewModel(application) {

    init {
        initHomeMovies(application, "ott")
    }

    fun initHomeMovies(context: Context, platform: String) {
        // All query values are strings, so the flags are sent as the text "true" and "false".
        val paramsMap = mutableMapOf<String, String>(
            "platform" to platform,
            "refresh" to "true",
            "vod" to "false"
        )
        MovieManager().getDashboardMovies(
            request = paramsMap,
            callback = object : Callback<List<ListDataItemBlock>?> {
                override fun onResponse(
                    call: Call<List<ListDataItemBlock>?>, response: Response<List<ListDataItemBlock>?>
                ) {
                    val items = response.body()
                    val dataList = ArrayList<ListDataItemBlock>()
                    // A null body or an empty list yields a null type and goes straight to the
                    // else branch.
                    val type = items?.firstOrNull()?.type
                    if (type == ListItemType.ADS_BANNERS) {
                        fetchAdsBanners(items!!.first(), object : SecureCallBack<ListDataItemBlock> {
                            override fun onSuccess(data: ListDataItemBlock?) {
                                data?.let {
                                    it.banners?.forEach {
                                        // Each banner takes the uuid of the first dashboard block,
                                        // which is the block that was passed to fetchAdsBanners.
                                        it.trackerUuid = items.first().uuid
                                    }
                                    dataList.add(it)
                                }
                                // dataList holds the banner block here only if data was not null.
                                prepareData(items, 1, dataList)
                            }

                            override fun onFail(error: ApiError?) {
                                // response.body() returns the same list as items, so the outcome
                                // matches the success path without banners.
                                prepareData(response.body(), 1, dataList)
                            }
                        })
                    } else {
                        prepareData(response.body(), 1, dataList)
                    }
                }

                override fun onFailure(call: Call<List<ListDataItemBlock>?>, t: Throwable) {
                    t.printStackTrace()
                    // postValue delivers the error to observers from whatever thread runs this
                    // callback.
                    _error.postValue(ApiError(t))
                }
            })
    }
}
