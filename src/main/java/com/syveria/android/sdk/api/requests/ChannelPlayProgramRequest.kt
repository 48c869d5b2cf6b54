/*
 * Moshi request body holding three nullable MAC address strings under the keys eth_mac_address,
 * wifi_mac_address and blue_mac_address.
 */
package com.syveria.android.sdk.api.requests

import com.squareup.moshi.Json

data class ChannelPlayProgramRequest (
    @field:Json(name = "eth_mac_address")
    val eth_mac_address: String?,
    @field:Json(name = "wifi_mac_address")
    val wifi_mac_address: String?,
    @field:Json(name = "blue_mac_address")
    val blue_mac_address: String?,
)
