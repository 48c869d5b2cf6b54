/*
 * Requests the dashboard TV show blocks for the "ott" platform as soon as the view model is
 * created. If the first block returned is of the ads banner type, its banners are fetched first
 * and tagged before the full list is handed to prepareData with 2. Whether the banner fetch
 * succeeds or fails, it ends in that same prepareData call. A network failure posts an ApiError to
 * _error instead.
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

class MovieTvViewModel(application: Application) : BaseMovieViewModel(application) {

    init {
        initTvShowData(application, "ott")
    }

    fun initTvShowData(context: Context, platform: String) {
        MovieManager().getDashboardShows(
            platform = platform,
            refresh = true,
            callback = object : Callback<List<ListDataItemBlock>?> {
                override fun onResponse(
                    call: Call<List<ListDataItemBlock>?>, response: Response<List<ListDataItemBlock>?>
                ) {
                    val items = response.body()
                    val dataList = ArrayList<ListDataItemBlock>()
                    // A null body or an empty list gives a null type, which takes the else branch
                    // and calls prepareData with those items unchanged.
                    val type = items?.firstOrNull()?.type
                    if (type == ListItemType.ADS_BANNERS) {
                        // The type is non-null only if items had a first element, so items is not
                        // null at this point.
                        fetchAdsBanners(items!!.first(), object : SecureCallBack<ListDataItemBlock?> {
                            override fun onSuccess(data: ListDataItemBlock?) {
                                data?.let {
                                    it.banners?.forEach {
                                        // Every fetched banner gets the uuid of the original first
                                        // block, so tracking refers back to the dashboard block.
                                        it.trackerUuid = items.first().uuid
                                    }
                                    // dataList holds the fetched banner block only when the fetch
                                    // returned data; otherwise it stays empty.
                                    dataList.add(it)
                                }
                                prepareData(items, 2, dataList)
                            }

                            // The banner failure is dropped and the shows are still prepared, with
                            // an empty extra list.
                            override fun onFail(error: ApiError?) {
                                prepareData(items, 2, dataList)
                            }
                        })
                    } else prepareData(items, 2, dataList)
                }

                override fun onFailure(call: Call<List<ListDataItemBlock>?>, t: Throwable) {
                    t.printStackTrace()
                    // postValue lets the error reach observers whatever thread this callback runs
                    // on.
                    _error.postValue(ApiError(t))
                }
            })
    }
}
