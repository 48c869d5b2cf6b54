/*
 * Describes the JSON body of a forgot-password request, with Moshi's @Json mapping each property
 * to a snake_case key.
 */
package com.syveria.android.sdk.api.requests

import com.squareup.moshi.Json

/**
 * Only the phone code is nullable; every other field is required.
 */
data class ForgotPasswordRequest(
	@Json(name="country_iso") val countryCode: String,
    @Json(name="country_phone_code") val countryPhoneCode: String?,
    @Json(name="mobile") val mobile: String,
    @Json(name="email") val email: String,
)
