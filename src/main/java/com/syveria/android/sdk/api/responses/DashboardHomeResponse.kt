/*
 * Wraps a Moshi-parsed dashboard reply holding a non-null list of movie collections.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.MovieCollection
import com.squareup.moshi.Json

data class DashboardHomeResponse(
    @Json(name = "data")
    val data: List<MovieCollection>
)
