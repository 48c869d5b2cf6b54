/*
 * Describes one titled section of movies, optionally tied to a genre or category; any JSON key
 * that is missing stays null.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

data class MovieSectionDataModel(
    @SerializedName("title")    var title: String? = null,
    @SerializedName("genre")    var genre: Genre? = null,
    @SerializedName("category") var category: MovieCategory? = null,
    @SerializedName("data")     var data: List<MovieDataModel>? = null
)
