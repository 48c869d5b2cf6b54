/*
 * Carries a notification token for an x_syveria_id; device_os defaults to "android".
 */
package com.syveria.android.sdk.api.requests

data class NotificationTokenRequest(
    val x_syveria_id: String,
    val notification_token: String,
    val device_os: String = "android",
)
