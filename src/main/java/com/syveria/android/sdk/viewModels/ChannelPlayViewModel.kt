/*
 * Holds the state of the channel being played and drives channel switching, playback
 * authorization, program guide, recordings and favorites for it. Each switch method picks a target
 * from ChannelRepository and hands its ID to getRemoteChannel, which asks OmsManager for playback
 * data and publishes the result in currentChannel, with failures going to apiError and
 * loadingChannel marking the request in flight. The other methods read the channel through the
 * channel property, so guide, authorization, recent and favorite calls act on whatever channel was
 * last published, and do nothing useful before the first one arrives.
 */
package com.syveria.android.sdk.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.CtvManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelProgramGroup
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.responses.ChannelPlaybackResponse
import com.syveria.android.sdk.api.responses.ChannelProgramsResponse
import com.syveria.android.sdk.modules.repository.ChannelRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ChannelPlayViewModel(private val channelRepository: ChannelRepository) : ViewModel() {

    private val _loadingChannel: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingChannel: MutableLiveData<Boolean>
        get() = _loadingChannel

    private val _currentChannel: MutableLiveData<EpgChannel> by lazy { MutableLiveData<EpgChannel>() }
    val currentChannel: MutableLiveData<EpgChannel>
        get() = _currentChannel

    /**
     * Snapshot of currentChannel; it stays null until a channel is first published, so the first
     * switch call passes a null channel number to the repository.
     */
    val channel: EpgChannel?
        get() = _currentChannel.value

    private val _channelEpgList: MutableLiveData<List<EpgChannelProgramGroup>> by lazy { MutableLiveData<List<EpgChannelProgramGroup>>() }
    val channelEpgList: MutableLiveData<List<EpgChannelProgramGroup>>
        get() = _channelEpgList

    val channelEpgListValue: List<EpgChannelProgramGroup>?
        get() = _channelEpgList.value

    private val _channelRecordings: MutableLiveData<List<EpgChannelProgramRecord>> by lazy { MutableLiveData<List<EpgChannelProgramRecord>>() }
    val channelRecordings: MutableLiveData<List<EpgChannelProgramRecord>>
        get() = _channelRecordings

    private val _apiError: MutableLiveData<ApiError> by lazy { MutableLiveData<ApiError>() }
    val apiError: MutableLiveData<ApiError>
        get() = _apiError

    /**
     * Returns true as soon as the repository offers a channel and a load has been started; whether
     * that load succeeds is only reported later through currentChannel or apiError.
     */
    fun loadNextFavoriteChannel(): Boolean {
        channelRepository.getNextFavoriteChannel(channel?.channelNo, true)?.let {
            getRemoteChannel(it.channelID)
            return true
        }
        return false
    }

    fun loadPreviousFavoriteChannel(): Boolean {
        channelRepository.getPreviousFavoriteChannel(channel?.channelNo, true)?.let {
            getRemoteChannel(it.channelID)
            return true
        }
        return false
    }

    fun loadNextChannel(): Boolean {
        // Unless the strategy is "all", stay within the current channel's category.
        var categoryID: Int? = null
        // Only the exact value "all" lifts the category limit; a missing key or any other value
        // keeps it. Example: with no strategy set and a current channel in category 5, only
        // category 5 channels are candidates, while with no current channel the category is null
        // anyway.
        if (CacheManager.shared.localConfiguration.properties["channel_change_strategy"] == "all") {
            categoryID = null
        } else {
            categoryID = _currentChannel.value?.categoryID
        }
        channelRepository.getNextCategoryChannel(channel?.channelNo, categoryID)?.let {
            getRemoteChannel(it.channelID)
            return true
        }
        Timber.v("loadNextChannel ==> No channel found.")
        return false
    }

    fun loadPreviousChannel(): Boolean {
        // Unless the strategy is "all", stay within the current channel's category.
        var categoryID: Int? = null
        if (CacheManager.shared.localConfiguration.properties["channel_change_strategy"] == "all") {
            categoryID = null
        } else {
            categoryID = _currentChannel.value?.categoryID
        }
        channelRepository.getPreviousCategoryChannel(channel?.channelNo, categoryID)?.let {
            getRemoteChannel(it.channelID)
            return true
        }
        Timber.v("loadPreviousChannel ==> No channel found.")
        return false
    }

    /**
     * The flag is raised before the request so observers can show progress until either callback
     * clears it.
     */
    fun getRemoteChannel(channelId: Int?) {
        _loadingChannel.value = true
        OmsManager.channelPlayback(channelId, true, object : Callback<ChannelPlaybackResponse> {
            override fun onResponse(call: Call<ChannelPlaybackResponse>, response: Response<ChannelPlaybackResponse>) {
                // The loading flag is cleared on a response and on a failure.
                _loadingChannel.value = false
                if (response.isSuccessful) {
                    response.body()?.data?.let { channel ->
                        _currentChannel.value = channel
                    }
                } else {
                    // An error body may still carry a channel in its data field; when it parses as
                    // EpgChannel it is published first, and the error is published after it, so
                    // observers can see a new channel and an error from the same response.
                    val gson = Gson()
                    val apiError = parseApiError(gson, response)

                    var type = object : TypeToken<EpgChannel>() {}.type
                    gson.fromJson<EpgChannel?>((apiError.data as? JsonElement), type)?.let {
                        _currentChannel.value = it
                    }
                    // Keeps the HTTP status (for example 403) alongside the parsed message so
                    // observers can tell error kinds apart.
                    apiError.httpResponseCode = response.code()
                    _apiError.value = apiError
                }
            }

            override fun onFailure(call: Call<ChannelPlaybackResponse>, t: Throwable) {
                t.printStackTrace()
                _loadingChannel.value = false
                // A transport failure wraps the Throwable itself, so no HTTP code is set on this
                // error.
                _apiError.value = ApiError(t)
            }

        })
    }

    /**
     * Every outcome publishes a list: a network failure, or a response without a body (Retrofit
     * gives no body for non-2xx statuses), publishes an empty list and no error, so observers
     * cannot tell failure from an empty guide.
     */
    fun getChannelEpg() {
        OmsManager.ottChannelPrograms(channel?.channelID, true, object : Callback<ChannelProgramsResponse> {
            override fun onFailure(call: Call<ChannelProgramsResponse>, t: Throwable) {
                _channelEpgList.value = listOf()
            }

            override fun onResponse(call: Call<ChannelProgramsResponse>, response: Response<ChannelProgramsResponse>) {
                response.body()?.let {
                    _channelEpgList.value = (it.data ?: listOf()).toMutableList()

                } ?: run {
                    _channelEpgList.value = listOf()
                }
            }

        })
    }

    /**
     * Re-requests playback for the channel already playing and replaces it only when the response
     * is for the same channel ID and carries a different URL; a response for a channel the user
     * has since left is dropped, and an unchanged URL causes no new emission. The loading flag is
     * not touched here.
     */
    fun authenticateChannel() {
        val parameter: MutableMap<String, String> = HashMap<String, String>()
        parameter["channel_id"] = "" + (_currentChannel.value?.channelID ?: 0)
        parameter["expands"] = "currentProgram"

        OmsManager.channelPlayback(_currentChannel.value?.channelID, true, object : Callback<ChannelPlaybackResponse> {
            override fun onResponse(call: Call<ChannelPlaybackResponse>, response: Response<ChannelPlaybackResponse>) {
                if (response.isSuccessful) {
                    response.body()?.data?.let { authenticatedChannel ->
                        _currentChannel.value?.let {
                            if (authenticatedChannel.channelID == it.channelID) {
                                if (authenticatedChannel.channelUrl != _currentChannel.value?.channelUrl) {
                                    _currentChannel.value = authenticatedChannel
                                }
                            }
                        }
                    }
                } else {
                    var gson = Gson()
                    var apiError = parseApiError(gson, response)
                    // Unlike getRemoteChannel, there is no channel ID check here: any non-null
                    // error data is parsed and published as the current channel.
                    if (apiError.data != null) {
                        var type = object : TypeToken<EpgChannel>() {}.type
                        _currentChannel.value = gson.fromJson((apiError.data as? JsonElement), type)
                    }
                    apiError.httpResponseCode = response.code()
                    _apiError.value = apiError
                }
            }

            // Only the error is published; the current channel and loading flag stay as they were.
            override fun onFailure(call: Call<ChannelPlaybackResponse>, t: Throwable) {
                _apiError.value = ApiError(t)
            }

        })
    }

    /**
     * Publishes the recordings for the given ID using fixed arguments 1 and 15; on failure the
     * exception is only printed and channelRecordings keeps its previous value.
     */
    fun getChannelRecording(channelId: Int) {
        val manager: CtvManager = CtvManager()
        manager.v1ChannelRecordings(channelId, 1, 15, object : Callback<List<EpgChannelProgramRecord>?> {
            override fun onFailure(call: Call<List<EpgChannelProgramRecord>?>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<List<EpgChannelProgramRecord>?>, response: Response<List<EpgChannelProgramRecord>?>) {
                response.body()?.let { recordings ->
                    _channelRecordings.value = (recordings as List<EpgChannelProgramRecord>)
                }
            }

        })
    }

    fun addToRecentPlayedChannel() {
        channel?.let {
            channelRepository.addToRecentPlayedChannel(it)
        }
    }

    /**
     * isChannelFavorite returns the stored favorite entry or null, so a non-null result means
     * favorite; with no current channel, -1 is looked up.
     */
    fun isFavorite(): Boolean {
        return channelRepository.isChannelFavorite(channel?.channelID ?: -1) != null
    }

    /**
     * Removes the existing favorite entry when there is one, otherwise adds the current channel;
     * with no current channel nothing happens.
     */
    fun toggleFavorite() {
        channel?.let { current ->
            channelRepository.isChannelFavorite(current.channelID)?.let {
                channelRepository.removeFromFavorites(it)
            } ?: channelRepository.addToFavorites(current)
        }
    }

    /**
     * Reads the error body as a string, which consumes it, and parses it into ApiError. Malformed
     * JSON is caught, and Gson returns null for a null or empty body, so both cases fall back to
     * an ApiError built from the HTTP status message; a non-null result is therefore always
     * returned.
     */
    private fun parseApiError(gson: Gson, response: Response<*>): ApiError {
        val body = response.errorBody()?.string()
        return try {
            gson.fromJson(body, ApiError::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: ApiError(Throwable(response.message()))
    }
}
