package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * A genre of the older media-library replies.
 */
class MediaGenres(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null
)
