/*
 * Wraps a reply whose data key holds a list of media libraries.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.MediaLibrary
import com.squareup.moshi.Json

data class MovieListResponse(
    @Json(name = "data") val data: List<MediaLibrary>
)
