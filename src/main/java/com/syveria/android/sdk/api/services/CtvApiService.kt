package com.syveria.android.sdk.api.services

import com.syveria.android.sdk.api.model.EpgChannelCtv
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.responses.ProgrammeRecordingPlaylistResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * API service interface.
 * Contains all the CTV API function that will be exposed to the UI, Service or Repository Layer.
 * Retrofit class library will automatically generate the implementation.
 */
interface CtvApiService {

    /**
     * Takes no filters and uses the app path. The overload below sends its filters as query
     * parameters on the v1 path.
     */
    @GET("/api/app/channels")
    fun channels(): Call<List<EpgChannelCtv>>

    /**
     * List of all Channels on Platform Recorded Video
     */
    @GET("/api/v1/channels")
    fun channels(@QueryMap filters: Map<String, String>): Call<List<EpgChannelCtv>>

    /**
     * list all channels with their last recording
     */
    @GET("/api/v1/channels")
    fun v1Channels(@Query("with-last-recording") withLastRecording: Boolean): Call<List<EpgChannelCtv>>

    /**
     * list channel recordings
     */
    @GET("/api/v1/channel/{channelId}/recordings")
    fun v1ChannelRecordings(@Path("channelId") channelId: Int, @Query("limit") limit: Int?, @Query("page") page: Int?): Call<List<EpgChannelProgramRecord>>

    /**
     * Fetch Play list for the recording
     */
    @GET("/api/v1/recording/{recordingId}/playlist")
    fun v1ChannelRecordingPlayList(@Path("recordingId") recordingId: Int?): Call<ProgrammeRecordingPlaylistResponse>
}
