/*
 * Wraps a success flag, the list of channel categories and an empty_state object kept as a raw
 * Gson JsonObject.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.JsonObject
import com.syveria.android.sdk.api.model.EpgChannelCategory
import com.squareup.moshi.Json

data class ChannelGenresListResponse(
    @field:Json(name = "success") val success: Boolean,
    @field:Json(name = "data") val data: List<EpgChannelCategory>,
    @field:Json(name = "empty_state") val empty_state: JsonObject
)
