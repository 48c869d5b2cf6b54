/*
 * Password-change body holding the current password and the new one twice, serialized by Moshi
 * with snake_case keys.
 */
package com.syveria.android.sdk.api.requests

import com.squareup.moshi.Json

data class AuthAccountPasswordRequest(
    @field:Json(name = "current_password")
    val currentPassword: String,
    @field:Json(name = "password")
    val password: String,
    @field:Json(name = "password_confirmation")
    val passwordConfirmation: String
)
