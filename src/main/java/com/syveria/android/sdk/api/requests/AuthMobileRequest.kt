/*
 * Gson body for mobile-number authentication; mobile has no SerializedName, so its JSON key is the
 * property name.
 */
package com.syveria.android.sdk.api.requests

import com.google.gson.annotations.SerializedName

data class AuthMobileRequest (
    @SerializedName("country_iso"        ) val countryIso         : String?,
    @SerializedName("country_phone_code" ) val countryPhoneCode   : String?,
    val mobile             : String
)
