/*
 * Loads playback data for a video episode or a channel recording through callback-based API calls,
 * and publishes each result or error through LiveData that the player screen observes.
 * Previous/next navigation reads whichever playlist is currently held and requests the
 * neighbouring item. The response that comes back replaces the current one and becomes the
 * starting point for the next step. All three fetch methods share one error stream. HTTP failures
 * become an ApiError carrying the status code, and transport failures wrap the thrown exception.
 */
package com.syveria.ott.sdk.ui.videos.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syveria.android.sdk.api.CtvManager
import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.responses.ProgrammeRecordingPlaylistResponse
import com.syveria.android.sdk.api.responses.VideoPlayListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoPlayerViewModel : ViewModel() {

    private val _apiError = MutableLiveData<ApiError>()
    var apiError: LiveData<ApiError> = _apiError

    private val _videoData = MutableLiveData<VideoPlayListResponse>()
    var videoData: LiveData<VideoPlayListResponse> = _videoData

    private val _recordingData = MutableLiveData<ProgrammeRecordingPlaylistResponse>()
    var recordingData: LiveData<ProgrammeRecordingPlaylistResponse> = _recordingData

    /**
     * Created on first access and exposed as MutableLiveData, so callers can also write to it;
     * within this class only fetchChannelRecordings updates it.
     */
    val recordings by lazy { MutableLiveData<List<EpgChannelProgramRecord>>() }

    /**
     * Checks both playlists independently: if a video response and a recording response are both
     * held and each has a previous item, two requests are sent.
     */
    fun onPlayPreviousVideo() {
        videoData.value?.previousEpisode?.let { fetchVideoPlayList(it.id) }
        recordingData.value?.previousRecording?.let { fetchChannelRecordingPlaylist(it.id) }
    }

    fun onPlayNextVideo() {
        videoData.value?.nextEpisode?.let { fetchVideoPlayList(it.id) }
        recordingData.value?.nextRecording?.let { fetchChannelRecordingPlaylist(it.id) }
    }

    fun fetchVideoPlayList(videoId: Int, episodes: Boolean = false) {
        MovieManager().getVideoPlaylist(videoId, episodes, "ott", object : Callback<VideoPlayListResponse?> {
            override fun onResponse(call: Call<VideoPlayListResponse?>, response: Response<VideoPlayListResponse?>) {
                if (response.isSuccessful) {
                    // Assigning value directly requires this callback to run on the main thread; a
                    // successful response with no body publishes null.
                    _videoData.value = response.body()
                } else {
                    val error = response.errorBody()
                    // When the error body is absent the whole chain yields null, so observers
                    // receive a null error rather than no emission.
                    _apiError.value = error?.string()?.takeIf { error != null }?.toApiError(response.code())
                }
            }

            override fun onFailure(call: Call<VideoPlayListResponse?>, t: Throwable) {
                t.printStackTrace()
                // Network or conversion failures arrive here; the throwable is wrapped so
                // observers handle it through the same stream as HTTP errors.
                _apiError.value = ApiError(t)
            }
        })
    }

    /**
     * Accepts a null id and passes it to the manager unchanged; a successful result replaces
     * recordingData, which the previous/next handlers then navigate from.
     */
    fun fetchChannelRecordingPlaylist(epgChannelProgramRecordId: Int?) {
        CtvManager().v1ChannelRecordingPlayList(epgChannelProgramRecordId, object : Callback<ProgrammeRecordingPlaylistResponse?> {
            override fun onResponse(call: Call<ProgrammeRecordingPlaylistResponse?>, response: Response<ProgrammeRecordingPlaylistResponse?>) {
                if (response.isSuccessful) {
                    _recordingData.value = response.body()
                } else {
                    val error = response.errorBody()
                    _apiError.value = error?.string()?.takeIf { error != null }?.toApiError(response.code())
                }
            }

            override fun onFailure(call: Call<ProgrammeRecordingPlaylistResponse?>, t: Throwable) {
                t.printStackTrace()
                _apiError.value = ApiError(t)
            }
        })
    }

    fun fetchChannelRecordings(channelId: Int) {
        CtvManager().v1ChannelRecordings(channelId, callback = object : Callback<List<EpgChannelProgramRecord>?> {
            override fun onResponse(call: Call<List<EpgChannelProgramRecord>?>, response: Response<List<EpgChannelProgramRecord>?>) {
                if (response.isSuccessful) {
                    val channelRecordings = response.body()
                    // A null body leaves the previously published recordings untouched instead of
                    // clearing them.
                    channelRecordings?.let { recordings.value = it }
                } else {
                    val error = response.errorBody()
                    _apiError.value = error?.string()?.takeIf { error != null }?.toApiError(response.code())
                }
            }

            override fun onFailure(call: Call<List<EpgChannelProgramRecord>?>, t: Throwable) {
                t.printStackTrace()
                _apiError.value = ApiError(t)
            }

        })
    }
}
