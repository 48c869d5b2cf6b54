/*
 * Submits an OTP code with its otp_code_token, scope, build details and a Gson device object.
 */
package com.syveria.android.sdk.api.requests

import com.google.gson.JsonObject

data class OtpCodeRequest(
    val buildCode: Int,
    val buildVersion: String,
    val device: JsonObject,
    val otp_code_token: String,
    val scope: String,
    val x_syveria_id: String,
    val code: String,
)
