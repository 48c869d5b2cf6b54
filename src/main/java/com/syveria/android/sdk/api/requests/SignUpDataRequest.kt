/*
 * Holds the values sent to register a new account, with most JSON keys set per field through
 * Moshi's @field:Json annotations.
 */
package com.syveria.android.sdk.api.requests

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SignUpDataRequest(
    @field:Json(name = "name") val name: String,
    @field:Json(name = "mobile_no") val mobile_no: String,
    @field:Json(name = "email") val email: String,
    @field:Json(name = "password") val password: String,
    @field:Json(name = "password_confirmation") val password_confirmation: String,
    @field:Json(name = "voucher_code") val voucher_code: String,
    @field:Json(name = "scope") val scope: String,
    val x_syveria_id: String,
    val country_code: String,
    @field:Json(name = "device") val device: JsonObject,
    @SerializedName("otp_code_token") val otpCodeToken: String? = null,
    @field:Json(name = "meta") val meta: JsonObject,
    @field:Json(name = "subscriber") val subscriber: JsonObject
)
