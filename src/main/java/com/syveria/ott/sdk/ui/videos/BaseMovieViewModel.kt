/*
 * A ViewModel base for the VOD dashboards. fetchAdsBanners turns an ads block into a copy that
 * carries its banners and reports through a callback. prepareData merges a server block list with
 * a banner-seeded list and local repository sections, remembers its inputs per type in lastItems,
 * and posts the result to data. refreshData replays those stored inputs so the local sections are
 * rebuilt from the repository. fetchFavoriteMovies fills movieData independently of the dashboard
 * list.
 */
package com.syveria.ott.sdk.ui.videos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.AdManager
import com.syveria.android.sdk.api.AdRequestData
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.OrderByEnum
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.listeners.SecureCallBack
import com.syveria.android.sdk.modules.repository.MovieRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Shared state of the VOD dashboards: the server blocks of the last load, completed with the
 * locally stored bookmarks and recently watched videos, and the bookmarked movies of the watch
 * list. Type 1 is the movies dashboard, type 2 the TV shows dashboard.
 */
open class BaseMovieViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Protected so that subclasses can post their own failures; the read-only error view is what
     * observers get.
     */
    protected val _error = MutableLiveData<ApiError>()
    val error: LiveData<ApiError> = _error

    private val _data = MutableLiveData<List<ListDataItemBlock>>()
    val data: LiveData<List<ListDataItemBlock>> = _data

    private val _movieData = MutableLiveData<List<MovieDataModel>>()
    val movieData: LiveData<List<MovieDataModel>> = _movieData

    /**
     * The server blocks and the fetched banner blocks of the last load, per dashboard type, so a
     * refresh can rebuild the local sections without another request.
     */
    private val lastItems = mutableMapOf<Int, Pair<List<ListDataItemBlock>?, List<ListDataItemBlock>>>()

    /**
     * Rebuilds the bookmark and recently watched sections of the last load, which change after
     * the user watched or bookmarked something; nothing happens before the first load.
     */
    fun refreshData(type: Int) {
        // Destructures the stored pair of server blocks and banner blocks. When the type has no
        // entry yet, the method returns.
        val (items, banners) = lastItems[type] ?: return
        // prepareData appends to the list it receives, so a new ArrayList is built from the stored
        // banners each time and the stored snapshot is left untouched.
        prepareData(items, type, ArrayList(banners))
    }

    /**
     * dataList may already hold the fetched banner block, which stays first. Banner blocks of the
     * server list are left out (they only come in through dataList), local sections are filled
     * from the repository and dropped when they have nothing to show.
     */
    fun prepareData(items: List<ListDataItemBlock>?, type: Int, dataList: ArrayList<ListDataItemBlock>) {
        // Taken before any section is appended, and copied by toList. For example, dataList
        // [banner] with items [watchList, row] stores ([watchList, row], [banner]), so a refresh
        // starts again from [banner] alone.
        lastItems[type] = Pair(items, dataList.toList())
        val repository = MovieRepository()
        // Null items leaves only what dataList already held. Server order is kept, and each block
        // contributes zero or one entry.
        items?.forEach { block ->
            when (block.type) {
                ListItemType.ADS_BANNERS -> {}
                // copy keeps the server block's other fields, such as its type and title data, and
                // only swaps in the local bookmarks of type 1.
                ListItemType.MOVIE_WATCH_LIST -> block.copy(movies = repository.bookmarks(1))
                    .takeIf { !it.movies.isNullOrEmpty() }?.let { dataList.add(it) }
                ListItemType.TV_SHOW_WATCH_LIST -> block.copy(movies = repository.bookmarks(2))
                    .takeIf { !it.movies.isNullOrEmpty() }?.let { dataList.add(it) }
                // Recent plays fill videos rather than movies, so the emptiness check looks at
                // videos for these two types.
                ListItemType.MOVIE_RECENT_PLAYED -> block.copy(videos = repository.recentWatchedVideos(1))
                    .takeIf { !it.videos.isNullOrEmpty() }?.let { dataList.add(it) }
                ListItemType.TV_SHOW_RECENT_PLAYED -> block.copy(videos = repository.recentWatchedVideos(2))
                    .takeIf { !it.videos.isNullOrEmpty() }?.let { dataList.add(it) }
                else -> dataList.add(block)
            }
        }
        // postValue can be called from any thread. If several posts happen before the main thread
        // runs, observers receive only the last list.
        _data.postValue(dataList)
    }

    /**
     * Loads the banners of an ads block (its ad_uuid, in random order) and hands back a copy of
     * the block carrying them; an empty answer or an error goes to onFail.
     */
    fun fetchAdsBanners(block: ListDataItemBlock, callBack: SecureCallBack<in ListDataItemBlock>) {
        // A block without adConfig sends an empty uuid and a null mime type. Lowercasing RANDOM
        // under Locale.ROOT always gives "random", whatever the device language.
        val adRequestData = AdRequestData(
            adUuid = block.adConfig?.adUuid ?: "",
            adPlatform = "ott",
            device = StoreKey.DEVICE_TYPE.asString(),
            mimeType = block.adConfig?.adMimeTypes,
            language = Locale.getDefault().language,
            countryCode = Locale.getDefault().country,
            orderBy = OrderByEnum.RANDOM.name.lowercase(Locale.ROOT)
        )
        AdManager().getAds(adRequestData, object : Callback<List<AdDataModel>> {
            override fun onResponse(call: Call<List<AdDataModel>>, response: Response<List<AdDataModel>>) {
                val banners = response.body()
                // A successful reply with a null or empty body goes to onFail, so onSuccess never
                // gets a block without banners.
                if (response.isSuccessful && !banners.isNullOrEmpty()) {
                    callBack.onSuccess(block.copy(banners = banners))
                } else {
                    // For a successful but empty reply, errorBody is null, so onFail then receives
                    // null rather than an ApiError.
                    callBack.onFail(response.errorBody()?.string()?.toApiError(response.code()))
                }
            }

            override fun onFailure(call: Call<List<AdDataModel>>, t: Throwable) {
                t.printStackTrace()
                // Network and conversion failures reach the caller as an ApiError that wraps the
                // Throwable.
                callBack.onFail(ApiError(t))
            }
        })
    }

    /**
     * The watch list shows every bookmark, movies (type 1) first, then TV shows (type 2).
     */
    fun fetchFavoriteMovies() {
        val repository = MovieRepository()
        // setValue must be called on the main thread. For example, 3 bookmarked movies and 2
        // bookmarked shows give a list of 5 with the movies first.
        _movieData.value = repository.bookmarks(1) + repository.bookmarks(2)
    }
}
