package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * A titled row of movies in the older dashboard replies.
 */
class MovieCollection(
    @SerializedName("title") var title: String? = null,
    @SerializedName("data") var data: List<MovieDataModel>? = null
)
