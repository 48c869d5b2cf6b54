/*
 * Pairs one movie's model, read from the data key, with the related sections listed under the more
 * key.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.MovieSectionDataModel
import com.squareup.moshi.Json

data class MovieDataResponse(
    @Json(name = "data") val data: MovieDataModel,
    @Json(name = "more") val more: List<MovieSectionDataModel>
)
