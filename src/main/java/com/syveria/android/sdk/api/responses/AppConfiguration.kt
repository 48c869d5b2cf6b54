/*
 * Holds an app key, identifier and nested meta settings for Moshi's generated adapter; missing
 * keys keep the null defaults.
 */
package com.syveria.android.sdk.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppConfiguration(
    @Json(name = "app_key")
    var key: String? = null,

    @Json(name = "meta")
    var meta: AppMetaConfiguration? = null,

    @Json(name = "identifier")
    var identifier: String? = null
)
