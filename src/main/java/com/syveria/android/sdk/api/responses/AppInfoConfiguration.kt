/*
 * Contact and legal links for the app, nested under the meta settings' info key.
 */
package com.syveria.android.sdk.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter maps by JSON name, so privacy_policy and terms_of_usages fill the
 * Url properties.
 */
@JsonClass(generateAdapter = true)
class AppInfoConfiguration(
    @Json(name = "email")
    var email: String? = null,

    @Json(name = "website")
    var website: String? = null,

    @Json(name = "instagram")
    var instagram: String? = null,

    @Json(name = "twitter")
    var twitter: String? = null,

    @Json(name = "privacy_policy")
    var privacyPolicyUrl: String? = null,

    @Json(name = "terms_of_usages")
    var termsOfUsagesUrl: String? = null
)
