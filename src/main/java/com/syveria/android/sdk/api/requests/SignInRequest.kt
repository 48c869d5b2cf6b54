/*
 * Sign-in body with an x_syveria_id, a Gson device object and an optional token.
 */
package com.syveria.android.sdk.api.requests

import com.google.gson.JsonObject
import com.squareup.moshi.Json

data class SignInRequest(
    val x_syveria_id: String,
    @Json(name = "device") val device: JsonObject,
    @Json(name = "token") val token: String?,
)
