/*
 * Holds the state behind a search screen: movie results, matching channels, matching cast members
 * and a grid block built from the movie results. search stores the query, resets the page to 1 and
 * replaces the movie list, while loadMore reuses the stored query, moves to the next page and
 * appends to that list. Both then call postSearchData, which rebuilds the ListDataItemBlock that
 * the UI observes from the current movie list. Channel and cast lookups run on their own and do
 * not touch the page or the stored query.
 */
package com.syveria.ott.sdk.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.modules.repository.ChannelRepository
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchViewModel : ViewModel() {
    //Search  data
    private val _moviesList = MutableLiveData<List<MovieDataModel>>()
    var moviesList: LiveData<List<MovieDataModel>> = _moviesList
    private val _channels = MutableLiveData<List<EpgChannel>>()
    var channels: LiveData<List<EpgChannel>> = _channels

    /**
     * Current result page. It starts at 1 from init, search sets it back to 1, and loadMore raises
     * it before sending its request.
     */
    private val _apiPage = MutableLiveData<Int>()
    private var apiPage: LiveData<Int> = _apiPage
    private val _searchText = MutableLiveData<String>()
    var stringText: LiveData<String> = _searchText

    private val _listItemBlock = MutableLiveData<ListDataItemBlock>()
    var listItemBlock: LiveData<ListDataItemBlock> = _listItemBlock

    /**
     * Created on first access and written directly by fetchMovieCasts, so callers can also post to
     * it.
     */
    val casts: MutableLiveData<List<com.syveria.android.sdk.api.model.MovieCast>> by lazy {
        MutableLiveData<List<com.syveria.android.sdk.api.model.MovieCast>>()
    }

    init {
        _apiPage.value = 1
    }

    fun postSearchData() {
        // Each call wraps the current movie list, which is null before any result, in a new block
        // with a fresh random uuid. The span is 3 columns on a tablet and 4 otherwise.
        _listItemBlock.value = ListDataItemBlock(
            type = ListItemType.MOVIE_GRID_LIST,
            movies = moviesList.value,
            spanSize = if (StoreKey.DEVICE_TYPE.isTablet()) 3 else 4,
            uuid = UUID.randomUUID().toString(),
            sortOrder = 0
        )
    }

    /**
     * Publishes an empty grid but keeps the page number and the stored query, so a later loadMore
     * continues the previous search.
     */
    fun clear() {
        _moviesList.value = emptyList()
        postSearchData()
    }

    fun searchChannels(text: String) {
        val channelRepository = ChannelRepository()
        val params = mutableMapOf<String, String>()
        params["search"] = text
        // getChannels returns its list directly, so the lookup runs on the calling thread and its
        // result replaces any previous channel list.
        _channels.value = channelRepository.getChannels(params)
    }

    fun search(text: String?, ) {
        // The query is stored before the request because loadMore reads it back from stringText,
        // and a null query becomes an empty string.
        _apiPage.value = 1
        _searchText.value = text ?: ""
        MovieManager().search("ott",
            stringText.value ?: "",
            apiPage.value ?: 0,
            50,
            object : Callback<List<MovieDataModel>?> {
                override fun onResponse(
                    call: Call<List<MovieDataModel>?>,
                    response: Response<List<MovieDataModel>?>,
                ) {

                    // Replaces the whole list, even when the body is null. A failure only prints
                    // the stack trace and leaves the list as it was.
                    _moviesList.value = response.body()
                    postSearchData()

                }

                override fun onFailure(call: Call<List<MovieDataModel>?>, t: Throwable) {
                    t.printStackTrace()
                }

            })

    }

    fun loadMore() {
        // The page is raised before the request and is not rolled back on failure. For example,
        // after search (page 1) this requests page 2 and the next call requests page 3.
        _apiPage.value = (apiPage.value ?: 0) + 1
        MovieManager().search("ott",
            stringText.value ?: "",
            apiPage.value ?: 0,
            50,
            object : Callback<List<MovieDataModel>?> {
                override fun onResponse(
                    call: Call<List<MovieDataModel>?>,
                    response: Response<List<MovieDataModel>?>,
                ) {
                    // Append the next page to the already loaded results
                    val data = _moviesList.value?.let {
                        // Copies the current list so the LiveData value is never changed in place.
                        it.toMutableList()
                    } ?: mutableListOf()
                    // A null body adds nothing, but the grid block is still posted again.
                    response.body()?.let {
                        data.addAll(it)
                    }

                    _moviesList.value = data
                    postSearchData()
                }

                override fun onFailure(call: Call<List<MovieDataModel>?>, t: Throwable) {
                    t.printStackTrace()
                }

            })
    }

    fun fetchMovieCasts(text: String) {


        // Uses the fixed arguments "iptv", 0 and 30 rather than apiPage, so loadMore never pages
        // the cast results.
        MovieManager().searchCasts(
            "iptv",
            text,
            0,
            30,
            object : Callback<List<com.syveria.android.sdk.api.model.MovieCast>> {
                override fun onFailure(
                    call: Call<List<com.syveria.android.sdk.api.model.MovieCast>>,
                    t: Throwable,
                ) {
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<List<com.syveria.android.sdk.api.model.MovieCast>>,
                    response: Response<List<com.syveria.android.sdk.api.model.MovieCast>>,
                ) {
                    // An unsuccessful response clears the casts to an empty list, while onFailure
                    // leaves the previous value in place.
                    if (response.isSuccessful)
                        casts.value = (response.body())
                    else                   casts.value = emptyList()
                }
            })
    }

}
