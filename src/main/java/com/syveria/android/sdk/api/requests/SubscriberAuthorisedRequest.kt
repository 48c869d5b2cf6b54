/*
 * Carries a subscriber's uuid plus nullable MAC-address, channel, media and service-type fields,
 * each under a snake_case JSON key.
 */
package com.syveria.android.sdk.api.requests

import com.squareup.moshi.Json

/**
 * Only uuid is non-null, but no field has a default, so every one must be passed, even as null.
 */
data class SubscriberAuthorisedRequest (
    @field:Json(name = "uuid") val uuid: String,
    @field:Json(name = "eth_mac_address") val eth_mac_address: String?,
    @field:Json(name = "wifi_mac_address") val wifi_mac_address: String?,
    @field:Json(name = "blue_mac_address") val blue_mac_address: String?,
    @field:Json(name = "channel_id") val channel_id: String?,
    @field:Json(name = "media_uuid") val media_uuid: String?,
    @field:Json(name = "service_type") val service_type: String?
)
