/*
 * Carries the parameters of an ad request; Moshi maps each annotated property to its snake_case
 * JSON key.
 */
package com.syveria.android.sdk.api

import com.squareup.moshi.Json
import java.util.Locale

data class AdRequestData(
    @Json(name = "ad_uuid")
    var adUuid: String = "",
    @Json(name = "ad_platform")
    val adPlatform: String,
    @Json(name = "device")
    val device: String,
    @Json(name = "placement")
    val placement: Int?=null,
    @Json(name = "mime_type")
    val mimeType: String? = null,
    @Json(name = "language")
    val language: String,
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "order_by")
    var orderBy: String = "CREATED_AT"
        .lowercase(Locale.ROOT),
    var postal_code: String? = null,
    var tags: String? = null,
)
