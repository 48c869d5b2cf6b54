package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * A video of the older media-library replies.
 */
class MediaMovie(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("media_source") var mediaSource: MediaSource? = null
)
