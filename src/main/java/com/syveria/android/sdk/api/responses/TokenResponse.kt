/*
 * Token reply in which message and mobile default to null, while token must always be passed.
 */
package com.syveria.android.sdk.api.responses

data class TokenResponse(
    val message: String? = null,
    val mobile: String? = null,
    val token: String?
)
