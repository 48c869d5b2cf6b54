/*
 * Holds a single media library payload with a success flag, and keeps empty_state as a raw JSON
 * object tree.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.JsonObject
import com.syveria.android.sdk.api.model.MediaLibrary
import com.squareup.moshi.Json

data class VideoDataResponse (
        @Json(name = "success") val success : Boolean,
        @Json(name = "data") val data: MediaLibrary,
        @Json(name = "empty_state") val empty_state: JsonObject
)
