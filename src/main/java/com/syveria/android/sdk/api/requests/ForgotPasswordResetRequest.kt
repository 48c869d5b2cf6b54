/*
 * Describes the JSON body that resets a password, using the token together with the new password.
 */
package com.syveria.android.sdk.api.requests

import com.squareup.moshi.Json

/**
 * The password is sent twice, once as password_confirmation.
 */
data class ForgotPasswordResetRequest(
    @Json(name="password") val password: String,
    @Json(name="password_confirmation") val passwordConfirmation: String,
    @Json(name="token") val token: String,
)
