/*
 * Wraps a reply whose data key holds a list of movie models.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.MovieDataModel
import com.squareup.moshi.Json

data class MediaListResponse(
    @Json(name = "data") val data: List<MovieDataModel>
)
