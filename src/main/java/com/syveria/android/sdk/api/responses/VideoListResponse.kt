/*
 * Wraps a list of media libraries; the JSON key "status" fills the success property.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.MediaLibrary
import com.squareup.moshi.Json

data class VideoListResponse(
        @Json(name = "status") val success: Boolean,
        @Json(name = "data") val data: List<MediaLibrary> //array of media
)
