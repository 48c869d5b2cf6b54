/*
 * Gson-mapped result of an authentication call, carrying tokens, the account and app
 * configuration.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.model.OmsConfiguration

/**
 * Only status and message are declared non-null; the JSON account key fills auth, and each token
 * may be absent.
 */
data class AuthResponse(
    val status: Boolean,
    val message: String,
    @SerializedName("otp_code_token")
    val otpCodeToken: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("account")
    val auth: AuthUser?,
    @SerializedName("app_config")
    val appConfig: OmsConfiguration?
)
