/*
 * Wraps a genre list reply with a success flag and an empty-state object kept as raw JSON.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.JsonObject
import com.syveria.android.sdk.api.model.MediaGenres
import com.squareup.moshi.Json

data class MediaGenresResponse(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: List<MediaGenres>,
    @Json(name = "empty_state") val empty_state: JsonObject
)
