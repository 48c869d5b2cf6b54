/*
 * Lists movie collections; the success flag is read from the JSON key status, not success.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.MovieCollection
import com.squareup.moshi.Json

data class VideoCategoryListResponse(
    @Json(name = "status") val success: Boolean,
    @Json(name = "data") val data: List<MovieCollection>
)
