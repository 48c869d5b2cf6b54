/*
 * One row of a movie detail list: a type tag with an optional section title, movie list or single
 * movie.
 */
package com.syveria.android.sdk.data

import com.syveria.android.sdk.api.model.MovieDataModel

data class MovieDetailListItem(
    val type: String,
    val sectionTitle: String? = null,
    val movies: List<MovieDataModel>? = null,
    val movieDataModel: MovieDataModel? = null
)
