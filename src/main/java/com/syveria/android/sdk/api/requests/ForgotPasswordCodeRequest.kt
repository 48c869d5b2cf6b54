/*
 * Moshi body pairing an entered code with the token sent as otp_code_token.
 */
package com.syveria.android.sdk.api.requests

import com.squareup.moshi.Json

data class ForgotPasswordCodeRequest(
    @field:Json(name = "otp_code_token")
    val token: String,
    @field:Json(name = "code")
    val code: String
)
