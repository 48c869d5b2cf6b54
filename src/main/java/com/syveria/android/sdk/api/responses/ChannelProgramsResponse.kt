/*
 * Holds a Moshi-parsed reply with a status flag and an optional list of channel program groups.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.EpgChannelProgramGroup
import com.squareup.moshi.Json

data class ChannelProgramsResponse(
    @Json(name = "status")
    val status: Boolean,

    @Json(name = "data")
    val data: List<EpgChannelProgramGroup>? = null
)
