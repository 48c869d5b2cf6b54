/*
 * Request body for refreshing access, with uuid, build details, optional MAC addresses, optional
 * notification token and device_os defaulting to "android".
 */
package com.syveria.android.sdk.api.requests

import com.squareup.moshi.Json

data class RefreshAccessRequest(
    @Json(name="uuid") val uuid: String,
    @Json(name="build_code") val buildCode: Int,
    @Json(name="build_version") val buildVersion: String,
    @Json(name="eth_mac_address") val eth_mac_address: String?,
    @Json(name="wifi_mac_address") val wifi_mac_address: String?,
    @Json(name="blue_mac_address") val blue_mac_address: String?,
    val notification_token: String?,
    val device_os: String = "android",
)
