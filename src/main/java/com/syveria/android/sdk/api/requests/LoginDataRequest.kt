/*
 * Describes the JSON body of a device-based login, sending build, set-top box, mobile and
 * network-adapter details with the requested scope.
 */
package com.syveria.android.sdk.api.requests

import com.google.gson.JsonObject
import com.squareup.moshi.Json

data class LoginDataRequest(
    val x_syveria_id: String,
    @Json(name="uuid") val uuid: String,
    @Json(name="build_code") val buildCode: Int,
    @Json(name="build_version") val buildVersion: String,
    @Json(name="stb_id") val stb_id: String,
    @Json(name="mobile_no") val mobile_no: String,
    @Json(name="device") val device: JsonObject,
    @Json(name="scope") val scope: String,
    @Json(name="eth_mac_address") val eth_mac_address: String?,
    @Json(name="wifi_mac_address") val wifi_mac_address: String?,
    @Json(name="blue_mac_address") val blue_mac_address: String?
)
