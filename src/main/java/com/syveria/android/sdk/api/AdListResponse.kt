/*
 * Holds the response for the home banner ads; its list comes from the JSON key data and may be
 * null.
 */
package com.syveria.android.sdk.api

import com.syveria.android.sdk.api.model.AdDataModel
import com.squareup.moshi.Json

data class AdListResponse(
    @Json(name = "data") val data: MutableList<AdDataModel>?)
