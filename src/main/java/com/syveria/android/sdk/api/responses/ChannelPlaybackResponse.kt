/*
 * Status flag plus the channel to play, whose data defaults to null.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.EpgChannel
import com.squareup.moshi.Json

data class ChannelPlaybackResponse(
    @field:Json(name = "status") val status: Boolean,
    @field:Json(name = "data") val data: EpgChannel? = null
)
