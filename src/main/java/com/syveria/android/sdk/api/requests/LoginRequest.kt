/*
 * Describes a credential login that carries email, mobile, country code and password along with
 * build and device data.
 */
package com.syveria.android.sdk.api.requests

import com.google.gson.JsonObject

data class LoginRequest(
	val x_syveria_id: String,
	val buildCode: Int,
	val buildVersion: String,
	val email: String,
	val mobile_no: String,
	val country_code: String,
	val password: String,
	val device: JsonObject,
	val scope: String,
	val eth_mac_address: String?,
	val wifi_mac_address: String?,
	val blue_mac_address: String?
)
