/*
 * Describes the video being played along with its episodes, similar videos and the next and
 * previous episodes, using Gson key names.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.Video

/**
 * Only video is declared non-null; the other fields can be null.
 */
data class VideoPlayListResponse(
    @SerializedName("video")
    val video: Video,

    @SerializedName("episodes")
    val episodes: List<Video>?,

    @SerializedName("similar")
    val similar: List<Video>?,

    @SerializedName("next_episode")
    val nextEpisode: Video?,

    @SerializedName("previous_episode")
    val previousEpisode: Video?
)
